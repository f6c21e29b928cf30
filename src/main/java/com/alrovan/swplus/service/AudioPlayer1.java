/*
 * Drives a single app-wide audio player over a list of Music items, built on ijkplayer. A call to
 * play resets the player, loads an item's URL and prepares it asynchronously; the prepared
 * callback calls startPlayer, which seeks to the position saved for that item, starts playback,
 * resumes a one-second tick timer and begins publishing progress every 300 ms. pausePlayer and
 * stopPlayer reverse those steps, and every change is pushed to registered listeners and to
 * MainActivity's bottom bar when that activity exists. The tick timer adds up listening time,
 * saves the playback position to SharedPreferences, and on each pause appends a study record to a
 * stored JSON list that is then uploaded through Retrofit. init must run before any other method,
 * because it creates the handler, the audio focus manager and the timer.
 */
package com.alrovan.swplus.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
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
 * Only one instance exists, reached through get(). The four STATE_ constants form the state
 * machine that every public method checks before acting.
 */
public class AudioPlayer1 {
    private IjkMediaPlayer mediaPlayer;
    /**
     * Index into musicList. play() wraps it into range, but other methods assign it directly, so
     * it may point past the end of the list.
     */
    private int currentPosition = 0;// 当前播放歌曲的位置
    private List<Music> musicList;
    private Context context;
    private static final int STATE_IDLE = 0;// 空闲状态
    private static final int STATE_PREPARING = 1; // 准备中状态
    private static final int STATE_PLAYING = 2; // 播放中状态
    private static final int STATE_PAUSE = 3; // 暂停状态
    private AudioFocusManager audioFocusManager;// 音频焦点管理器
    private static final long TIME_UPDATE = 300L;// 设置发送歌曲进度消息的时间间隔
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();// 播放器事件监听器
    /**
     * Moves from IDLE to PREPARING in play(), then to PLAYING in startPlayer(), to PAUSE in
     * pausePlayer(), and back to IDLE in stopPlayer().
     */
    private int state = STATE_IDLE;// 当前播放器状态
    private Handler handler;
    //计时器
    DownTimer downTimer;
    /**
     * Timestamps bounding the current listening span, formatted with Contains.formatAllA1.
     * startTime is set when the timer starts or resumes, and endTime when it pauses.
     */
    String startTime, endTime;
    OnPlaystatesListener onPlaystatesListener;

    String courseId = "";
    String courseName = "";
    String listfaceurl = "";

    /**
     * Total of the timer ticks in milliseconds. The shown code never resets it, so its multiples
     * of 30 s and 240 s mark when snapshots are taken.
     */
    long voiceDur = 0L;
    // 累计播放时长(毫秒)
    long playtime = 0L;
    // 本段播放时长(毫秒)，暂停时上报后清零
    long tempplayTime = 0L;

    /**
     * Runs on the main looper and reposts itself every 300 ms until pausePlayer removes it.
     * Listeners get the current position only while the state is PLAYING, so callbacks run on the
     * main thread.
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

    public void setOnPlaystatesListener(OnPlaystatesListener onPlaystatesListener) {
        this.onPlaystatesListener = onPlaystatesListener;
    }

    private AudioPlayer1() {
    }

    /**
     * The holder class creates the instance on the first get() call. JVM class initialisation
     * makes that creation happen exactly once, even when several threads call get() at the same
     * time.
     */
    public static AudioPlayer1 get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AudioPlayer1 instance = new AudioPlayer1();
    }

    /**
     * Keeps only the application context, so this long-lived singleton holds no Activity
     * reference. The player options enable hardware decoding and soundtouch, which ijkplayer uses
     * for speed changes that keep the pitch.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        audioFocusManager = new AudioFocusManager(context);


        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);


        handler = new Handler(Looper.getMainLooper());
        //创建计时器
        downTimer = new DownTimer();
        // Ticks come at 1000 ms intervals over a total span of 60,000,000 ms, which is 1000
        // minutes. onInterval adds 1000 to each counter on every tick, so one tick equals one
        // second of listening.
        downTimer.setTotalTime(60000000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());


            }

            @Override
            public void onInterval(long remainTime) {
                playtime += 1000;
                tempplayTime += 1000;
                // At 240 ticks, which is 4 minutes of cumulative play, an in-progress record is
                // written to "voicetemp". For example, if tempplayTime is 95000, the record gets a
                // studyDuration of 95. At playtime 240000 the 30-second check below also fires.
                if (playtime % (240 * 1000) == 0) {
                    //替换内存----------------------------
                    PlayTimeBean playTimeBean = new PlayTimeBean();
                    playTimeBean.setStartTime(startTime);//开始时间-
                    playTimeBean.setEndTime(UIHelper.formatTime(Contains.formatAllA1, new Date()));// 结束时间-
                    playTimeBean.setCourseId(musicList.get(currentPosition).getId());//课程id-
                    playTimeBean.setStudyDuration(tempplayTime / 1000);//学习时长-
                    playTimeBean.setType(1);//类型-
                    SharedPreferencesUtils.commitString("voicetemp", JSONObject.toJSONString(playTimeBean));
                }
                // Every 30 ticks the player position is stored under "voicedur" plus the item id.
                // startPlayer seeks to this value, so a restart loses at most about 30 seconds.
                if (playtime % (30 * 1000) == 0) {
                    //保存当前播放到的diangji
                    if (mediaPlayer != null) {
                        if (musicList != null && musicList.size() > currentPosition) {
                            SharedPreferencesUtils.commitLong("voicedur" + musicList.get(currentPosition).getId(), mediaPlayer.getCurrentPosition());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onPause() {
                // On pause the final record replaces the snapshot, which is why "voicetemp" is
                // cleared here. The position is saved first, so a later startPlayer resumes at the
                // exact pause point.
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                //清空temp
                SharedPreferencesUtils.commitString("voicetemp", "");
                L.e("MainVideoplayer", "startTime-" + startTime + "---endTime-" + endTime);
                //保存当前播放到的diangji
                if (mediaPlayer != null) {
                    if (musicList != null && musicList.size() > currentPosition) {
                        SharedPreferencesUtils.commitLong("voicedur" + musicList.get(currentPosition).getId(), mediaPlayer.getCurrentPosition());
                    }
                }

                //统计进程
                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);//开始时间-
                playTimeBean.setEndTime(endTime);// 结束时间-
                playTimeBean.setCourseId(musicList.get(currentPosition).getId());//课程id-
                playTimeBean.setStudyDuration(tempplayTime / 1000);//学习时长-
                playTimeBean.setType(1);//类型-

                // Reads the stored JSON array, appends the new record and writes the whole list
                // back. An empty or unparsable-to-list value gives a list containing only the new
                // record.
                String playtim = SharedPreferencesUtils.getString("voiceRecord", "");
                List<PlayTimeBean> voiceRecordBeanList = new ArrayList<>();
                List<PlayTimeBean> listRecord = JSON.parseArray(playtim, PlayTimeBean.class);
                if (listRecord != null && !listRecord.isEmpty()) {
                    voiceRecordBeanList.addAll(listRecord);
                }
                voiceRecordBeanList.add(playTimeBean);

                SharedPreferencesUtils.commitString("voiceRecord", JSONObject.toJSONString(voiceRecordBeanList));
                // tempplayTime restarts for the next span, while playtime keeps counting across
                // spans. addLogCourse then uploads the full list, which is cleared only on a
                // code-200 reply.
                tempplayTime = 0;
                addLogCourse();
            }

            // Restarts the span clock, so each stored record covers one resume-to-pause interval.
            @Override
            public void onResume() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }
        });

        // 播放完成监听
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // A finished item's saved position is reset to 0, so replaying it starts from the
                // beginning.
                if (musicList != null && musicList.size() > currentPosition) {
                    SharedPreferencesUtils.commitLong("voicedur" + musicList.get(currentPosition).getId(), 0);
                }
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPlayComplet();
                }
                // 不是最后一首则自动播放下一首
                if (currentPosition + 1 != musicList.size()) {
                    currentPosition += 1;
                    SharedPreferencesUtils.commitInt("coursePos" + courseId, currentPosition);
                    play(currentPosition);
                    courseClickRecord("0", musicList.get(currentPosition).getId());
                } else {
                    pausePlayer();
                    SharedPreferencesUtils.commitLong("voicedur" + musicList.get(currentPosition).getId(), 0);
                }
            }
        });

        // 准备完成监听
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The prepared callback starts playback only if nothing changed the state in the
                // meantime. For example, if stopPlayer set the state to IDLE during preparation,
                // the track is never started.
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        //缓冲进度监听
        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onBufferingUpdate(i);
                }
            }
        });
    }

    /**
     * 添加播放事件监听
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // Duplicate registrations are ignored, so each listener receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    String flag = "";


    /**
     * Sets the course context used by the bottom bar, the stored preferences and the study record
     * requests. A non-empty flag switches play() to show the item title, and also adds the camp
     * fields to addCourseRecord1.
     */
    public void setId(String courseId1, String courseName1, String listfaceurl1, String flag1, String campId1) {
        courseId = courseId1;
        courseName = courseName1;
        listfaceurl = listfaceurl1;
        flag = flag1;
        campId = campId1;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so addAndPlay appends to the caller's
     * list.
     */
    public void setMusicList(List<Music> musicList1) {
        musicList = musicList1;
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }


    /**
     * 将歌曲加入列表(若不在列表中)并播放
     */
    public void addAndPlay(Music music) {
        // indexOf relies on Music.equals. An item that is not found is appended and played at the
        // new last index.
        int position = musicList.indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        }
        play(position);
    }

    /**
     * 开始播放音乐
     *
     * @param position 要播放的音乐在歌曲列表中的位置
     */
    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        // Out-of-range positions wrap around. With 5 items, -1 becomes 4 and 5 becomes 0, which
        // lets next() wrap from the last item to the first.
        if (position < 0) {// 如果要播放的位置小于0，则定位到列表的最后一首歌曲
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {// 如果要播放的位置大于歌曲列表长度，则定位到第一首歌曲
            position = 0;
        }
        currentPosition = position;
        Music music = musicList.get(position);
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        // reset returns the player to its idle state so a new data source can be set; this
        // sequence applies both on first use and when switching tracks.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(music.getSongUrl());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

            // Preparation is asynchronous. Playback actually begins in the OnPreparedListener set
            // up in init, which calls startPlayer while the state is still PREPARING.
            mediaPlayer.prepareAsync();
            //配置播放语速
            mediaPlayer.setSpeed(speed);
            state = STATE_PREPARING;
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(music);
            }
            if (onPlaystatesListener != null) {
                onPlaystatesListener.onPlaying();
            }
            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.displayAnim();
                // Titles are cut at the first '#'. "Lesson 3#Part A" shows as "Lesson 3", while a
                // title without '#' splits into one element and is shown in full.
                if (StringUtils.isNotEmpty(flag)) {
                    SharedPreferencesUtils.commitString("courseName1", musicList.get(currentPosition).getTitle().split("#").length > 1 ? musicList.get(currentPosition).getTitle().split("#")[0] : musicList.get(currentPosition).getTitle());
                    mainActivity.updateBottom(musicList.get(currentPosition).getTitle().split("#").length > 1 ? musicList.get(currentPosition).getTitle().split("#")[0] : musicList.get(currentPosition).getTitle(), listfaceurl, true);
                } else {
                    mainActivity.updateBottom(courseName, listfaceurl, true);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停或播放音乐
     */
    public void playPause(List<Music> musicList1, int position) {
        // The given list and index are adopted before the state check, so a later
        // play(currentPosition) in the idle branch uses them. The action then depends on the
        // state: preparing stops, playing pauses, paused resumes and idle starts a new load.
        musicList = musicList1;
        currentPosition = position;
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.displayAnim();
                mainActivity.updateBottom(musicList.get(currentPosition).getTitle().split("#").length > 1 ? musicList.get(currentPosition).getTitle().split("#")[0] : musicList.get(currentPosition).getTitle(), listfaceurl, true);

            }
        } else if (isPausing()) {
            startPlayer();
        } else {
            play(currentPosition);
        }
    }

    /**
     * 开始播放音乐
     */
    public void startPlayer() {
        // Runs only from PREPARING (the prepared callback) or PAUSE (resume). Any other state
        // returns without changes.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        // Playback happens only when audio focus is granted. If focus is denied, the state stays
        // PREPARING or PAUSE and no listener is notified.
        if (audioFocusManager.requestAudioFocus()) {
            // Resumes at the last saved position for this item, or at 0 when none is stored.
            mediaPlayer.seekTo(SharedPreferencesUtils.getLong("voicedur" + musicList.get(currentPosition).getId(), 0));
            mediaPlayer.start();
            //添加播放记录
            if (musicList != null && musicList.size() > currentPosition) {
                // The duration is sent in whole units after dividing by 1000, so 125000 becomes
                // "125".
                addCourseRecord1(musicList.get(currentPosition).getId(), currentPosition, musicList.get(currentPosition).getTitle().split("#").length > 1 ? musicList.get(currentPosition).getTitle().split("#")[0] : musicList.get(currentPosition).getTitle(), "" + musicList.get(currentPosition).getDuration() / 1000);
            }
            L.e("startPlayer" + UIHelper.formatTime(Contains.formatAllA1, new Date()));
            //重新启动计时器
            if (downTimer != null) {
                // Status 0 starts a fresh timer and status 2 resumes a paused one. Other statuses
                // leave the timer as it is, so a running timer is not restarted.
                switch (downTimer.getStatus()) {
                    case 0://设备初始化
                        downTimer.start();
                        break;
                    case 2://设备暂停
                        downTimer.resume();
                        break;
                }
            }

            SharedPreferencesUtils.commitString("voiceCurrent", musicList.get(currentPosition).getSongUrl());
            SharedPreferencesUtils.commitString("playcourseId", courseId);
            // Overwrites the "courseName1" value that play() may have set from the item title with
            // the course name.
            SharedPreferencesUtils.commitString("courseName1", courseName);
            SharedPreferencesUtils.commitString("listfaceurl1", listfaceurl);
            state = STATE_PLAYING;
            // Starts the 300 ms progress loop. pausePlayer removes the callback again.
            handler.post(mPublishRunnable);
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerStart();
            }
            if (onPlaystatesListener != null) {
                onPlaystatesListener.onPlaying();

            }
            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.displayAnim();
                mainActivity.updateBottom(musicList.get(currentPosition).getTitle().split("#").length > 1 ? musicList.get(currentPosition).getTitle().split("#")[0] : musicList.get(currentPosition).getTitle(), listfaceurl, true);

            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        pausePlayer(true);
    }

    public boolean isEmptyMusicList() {
        return musicList != null && !musicList.isEmpty();
    }

    /**
     * 暂停播放
     *
     * @param isAbandonAudioFocus 是否放弃音频焦点
     */
    public void pausePlayer(boolean isAbandonAudioFocus) {
        // Does nothing unless playing. A call made while preparing therefore leaves the load in
        // progress, which stopPlayer relies on only for the state reset.
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;

        L.e("pausePlayer" + UIHelper.formatTime(Contains.formatAllA1, new Date()));
        if (downTimer != null) {
            // Statuses 1 and 3 both pause the timer. Pausing is what fires the timer's onPause,
            // which records and uploads the finished span.
            switch (downTimer.getStatus()) {
                case 1://设备运行中
                    downTimer.pause();
                    break;
                case 3:
                    downTimer.pause();
                    break;
            }
        }

        handler.removeCallbacks(mPublishRunnable);
        // When false is passed, audio focus is kept even though playback is paused.
        if (isAbandonAudioFocus) {
            audioFocusManager.abandonAudioFocus();
        }

        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
        if (onPlaystatesListener != null) {
            onPlaystatesListener.onPauseing();

        }
    }

    float speed = 1.0f;

    /**
     * The value is kept in the field as well, because play() resets the player and reapplies the
     * field to each newly loaded track.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        mediaPlayer.setSpeed(speed);
    }

    public float getSpeed1() {
        // Reads the rate from the player, passing 1.0f as the default value.
        return mediaPlayer.getSpeed(1.0f);
    }

    /**
     * 停止播放音乐
     */
    public void stopPlayer() {
        L.e("stop-pLAYER");
        if (isIdle()) {
            return;
        }
        // Stopping while playing first goes through the full pause path, so the timer records the
        // span before the player is reset.
        pausePlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    /**
     * 播放下一首
     */
    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        // Relies on play()'s wrap-around, so moving past the last item starts again at index 0.
        currentPosition += 1;
        play(currentPosition);
    }

    public void seekTo(int progress) {
        // Seeking applies only when a track is loaded and started. Listeners get the new progress
        // immediately, because while paused the 300 ms loop is not running.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(progress);
            for (OnPlayerEventListener listener : listeners) {
                listener.onPublish(progress);
            }
        }
    }

    /**
     * 获取音频的会话id
     */
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    /**
     * 获取当前播放音乐的时间
     */
    public long getAudioPosition() {
        long position = 0;
        // Returns 0 while idle or preparing, even if the player could report a position.
        if (isPlaying() || isPausing()) {
            if (mediaPlayer != null) {
                position = mediaPlayer.getCurrentPosition();
            }
        }
        return position;
    }

    /**
     * 获取正在播放的歌曲
     */
    public Music getPlayMusic() {
        // Falls back to index 0 through getPlayPosition when currentPosition is out of range for
        // the current list.
        if (musicList.isEmpty()) {
            return null;
        }
        return musicList.get(getPlayPosition());
    }

    /**
     * 获取播放器
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    /**
     * 播放器是否正在播放音乐
     */
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * 播放器是否正在暂停
     */
    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    /**
     * 播放器是否正在准备中
     */
    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    /**
     * 播放器是否处于空闲状态
     */
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    /**
     * 获取播放的位置
     */
    public int getPlayPosition() {
        // The current index is checked against the current list. With 5 items an index of 7
        // becomes 0, and that 0 is written back.
        int position = currentPosition;
        if (position < 0 || position >= musicList.size()) {
            position = 0;
            setPlayPosition(position);
        }
        return position;
    }

    /**
     * 设置播放的位置
     */
    private void setPlayPosition(int position) {
        // Uses the key "coursePosition", which is separate from the per-course "coursePos" key
        // written on completion.
        SharedPreferencesUtils.commitInt("coursePosition", position);
    }


    /**
     * 添加课程记录
     */
    private void addCourseRecord() {
        // Sends a fixed 10 minutes for the current item.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseType", 0);
        jsonObject.put("courseId", musicList.get(currentPosition).getId());
        jsonObject.put("minutes", 10);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed whether the call fails, returns no body or
                // succeeds.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String msg;
                    if (code == 200) {
                        // When the server returns code 200 with recordCount at most 3 and state 1,
                        // today's date and that count are stored. Otherwise nothing is saved.
                        if (jsonObject.getInteger("recordCount") <= 3 && jsonObject.getInteger("state") == 1) {
                            SharedPreferencesUtils.commitString("voicePlayTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                            SharedPreferencesUtils.commitInt("voicePlayStatus", jsonObject.getInteger("recordCount"));

                        }
                    } else {
                        msg = jsonObject.getString("message");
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

    String campId = "";

    /**
     * childIndex is the list position at start time. The campaign fields are sent only when flag
     * is non-empty.
     */
    private void addCourseRecord1(String childCourseId, int index, String childCourseName, String duration) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("childCourseId", childCourseId);
        map.put("childIndex", "" + index);
        map.put("courseName", courseName);
        map.put("childCourseName", childCourseName);
        map.put("listfaceurl", listfaceurl);
        if (StringUtils.isNotEmpty(flag)) {
            map.put("isCamp", "1");
            map.put("schoolTime", flag);
            map.put("campId", campId);
        }

        map.put("studyDuration", duration);
        // 日志中不输出访问令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // The reply is only logged. A failure or non-200 code changes no local state.
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("addCourseRecord1" + response.code());

                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);

                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String msg;
                    if (code == 200) {
                    } else {
                        msg = jsonObject.getString("message");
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

    public void addLogCourse() {
        JSONObject jsonObject = new JSONObject();
        // The stored record list is sent as a JSON string inside the "list" field, not as an
        // array. Records that fail to upload stay stored and are sent again with the next pause.
        jsonObject.put("list", SharedPreferencesUtils.getString("voiceRecord", ""));
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("phoneType", "1");

        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());

                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String msg;
                    if (code == 200) {
                        // 上报成功后清空本地记录
                        SharedPreferencesUtils.commitString("voiceRecord", "");

                    } else {
                        msg = jsonObject.getString("message");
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
     * Sends a form map with the token, user id, child course id and a type code. Auto-advance on
     * completion passes "0".
     */
    private void courseClickRecord(String recordType, String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("type", recordType);
        HttpUtil.getInstance().createReq(RetrofitService.class).courseClickRecord(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every outcome, and the parsed reply is only
                // logged.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();

                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String msg;
                    if (code == 200) {
                    } else {

                        msg = jsonObject.getString("message");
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
}
