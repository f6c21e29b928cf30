/*
 * Shows one question fetched by the "id" intent extra and lets the user like or unlike it, delete
 * their own unanswered question, or answer it. A text answer is written on QuestionAswerAty. A
 * voice answer is recorded to a WAV file, uploaded, and the upload's returned data is then posted
 * as the reply. questionInfo must finish first, because it fills fromUserId, toUserId, likeState
 * and useCount, which the like toggle and both reply paths read. The voice path runs camera(),
 * then getRecorder, then the recording state machine, then fileUpload, then userQuestion. A voice
 * answer already on the question is played through one shared MediaPlayer, with a seek bar
 * refreshed by a Handler loop.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Pic1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.recorder.player.PlayDialog;
import com.alrovan.swplus.recorder.recording.AudioChunk;
import com.alrovan.swplus.recorder.recording.AudioRecordConfig;
import com.alrovan.swplus.recorder.recording.MsRecorder;
import com.alrovan.swplus.recorder.recording.PullTransport;
import com.alrovan.swplus.recorder.recording.Recorder;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionDetailAty extends BaseActivity {

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tiwenren)
    TextView tv_tiwenren;
    @BindView(R.id.tv_tiwenren1)
    TextView tv_tiwenren1;
    @BindView(R.id.tv_tiwenren2)
    TextView tv_tiwenren2;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_replay)
    TextView tv_replay;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.ll_replay)
    LinearLayout ll_replay;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.iv_record_play)
    ImageView iv_record_play;
    @BindView(R.id.tv_record_remark)
    TextView tv_record_remark;
    /**
     * Shows the elapsed recording time; its text, such as "01:23", is also sent to the server as
     * the voice reply's duration.
     */
    @BindView(R.id.com_voice_time)
    Chronometer comVoiceTime;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    @BindView(R.id.tv_cl)
    TextView tv_cl;
    @BindView(R.id.tv_st)
    TextView tv_st;
    @BindView(R.id.tv_yuyin_fabu)
    TextView tv_yuyin_fabu;
    @BindView(R.id.ll_music)
    LinearLayout ll_music;
    /**
     * Play/pause icon for an existing voice reply; its image is swapped by playMusic, the player
     * listeners and onPause.
     */
    @BindView(R.id.iv_play)
    ImageView iv;
    /**
     * Progress bar for the voice reply; its range is the track length in milliseconds, so
     * positions from getCurrentPosition map onto it directly.
     */
    @BindView(R.id.seekBar1)
    SeekBar sb;
    @BindView(R.id.recycler_img)
    RecyclerView recycler_img;

    /**
     * Created only in initMediaplayer, on the main looper; it stays null when the question has no
     * voice reply and is cleared in onDestroy.
     */
    private Handler handler;

    boolean recordFlag;
    /**
     * Set true in onPrepared and false whenever a new URL is loaded; it gates resuming playback
     * and seeking, so neither touches a player that is not prepared yet.
     */
    boolean bofangFlag;
    /**
     * Like count shown as "N人觉得有用"; loaded from the server, then changed locally by one after each
     * successful like or unlike.
     */
    int useCount = 0;

    /**
     * Progress loop: every 300 ms it copies the player position into the seek bar, but only while
     * audio is actually playing.
     */
    private Runnable mPublishRunnable = new Runnable() {
        public void run() {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                sb.setProgress(mediaPlayer.getCurrentPosition());
            }
            // Reposts itself even while paused, so the bar starts moving again on resume without a
            // new post; only onDestroy removes it.
            handler.postDelayed(this, 300);
        }
    };

    /**
     * Its constant names match the string values that recordstatus takes.
     */
    enum RecordStatus {
        NoStart, Recording, Pause, Resume, Stop
    }


    ;
    /**
     * Milliseconds already recorded before the current pause; the chronometer base is set to now
     * minus this value, so after pausing at 12 s (curBase 12000) a resume continues from 00:12.
     */
    long curBase = 0;
    /**
     * Recording state as a string: NoStart goes to Recording; Recording or Resume goes to Pause;
     * Pause goes to Resume; Stop (set by tv_cl or the 5-minute limit) goes back to Recording for a
     * new take.
     */
    String recordstatus = "NoStart";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Question id from the intent; sent with the info, delete, like, and reply requests.
     */
    String id;
    /**
     * When "1", the private/public label tv_open is hidden.
     */
    String flag;
    /**
     * Target WAV file, assigned by getRecorder; it is only set after camera() has the audio
     * permission.
     */
    File outFile;
    /**
     * Id of the user who asked, from questionInfo; a reply is addressed to this user, and it
     * decides who sees the delete button.
     */
    String fromUserId;
    String toUserId;
    /**
     * "1" means the current user has liked the question; any other value, including null before
     * loading, counts as not liked.
     */
    String likeState;

    /**
     * Reads the extras before calling questionInfo, since that request sends id, then installs the
     * chronometer and seek bar listeners.
     */
    @Override
    protected void initDate() {
        title.setText("提问详情");
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");

        // Asynchronous; the answer fields and ids are only filled when the callback runs.
        questionInfo();

        // Enforces the 5-minute cap: the text "MM:SS" is split on ":", and when the minutes part
        // is "05" (for example "05:00" gives ["05","00"]) recording stops exactly as the tv_cl
        // button stops it.
        comVoiceTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                L.e(comVoiceTime.getText().toString().split(":")[0] + "111");
                // Only acts when the text contains a colon, so reading index 0 as minutes is
                // meaningful.
                if (comVoiceTime.getText().toString().split(":").length > 1) {
                    if (comVoiceTime.getText().toString().split(":")[0].equals("05")) {
                        //录音限制5分钟
                        iv_record_play.setImageResource(R.mipmap.icon_qt_yy_play);
                        tv_record_remark.setText("重新录制");
                        // Moving to "Stop" makes the next tap on iv_record_play start a fresh take
                        // instead of resuming.
                        recordstatus = "Stop";
                        if (null != recorder) {
                            L.e("123123");
                            recorder.stopRecording();
                        }
                        tv_yuyin_fabu.setVisibility(View.VISIBLE);
                        tv_st.setVisibility(View.VISIBLE);
                        // Resetting curBase makes the next take's chronometer start at 00:00.
                        curBase = 0L;
                        comVoiceTime.stop();
                        UIHelper.showToast("录音已达到5分钟,已停止录音");
                    }
                }

            }
        });

        // Seeks only when the finger lifts, and only once the player is prepared, so dragging
        // before preparation changes nothing.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (bofangFlag && mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.question_detail);
    }

    /**
     * Handles the controls of the main question view.
     */
    @OnClick({R.id.tv_delete, R.id.back, R.id.ll_zan,
            R.id.ll_wenzi, R.id.ll_yuyin, R.id.iv_play})
    public void Onclick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_zan:
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Sends the opposite of the current state: "1" (liked) sends "0", anything else
                // sends "1"; the loading dialog shown here is closed in the request callback.
                if ("1".equals(likeState)) {
                    userByUserCommentLike(id, "0");
                } else {
                    userByUserCommentLike(id, "1");
                }

                break;
            case R.id.ll_wenzi:
                // Request code 1001 is matched in onActivityResult; the asker's id is passed as
                // the reply's recipient.
                startActivityForResult(new Intent(this, QuestionAswerAty.class)
                        .putExtra("id", id).putExtra("toUserId", fromUserId), 1001);
                break;

            case R.id.tv_delete:
                // Deletion runs only after the user confirms in the dialog; cancelling just
                // dismisses it.
                new android.support.v7.app.AlertDialog.Builder(QuestionDetailAty.this).setMessage("是否确定删除该条提问？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoadingDialog.getInstance(QuestionDetailAty.this).showLoadDialog("");
                        deleteQuestion();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.iv_play:
                // musicUrl stays empty unless the question has a voice reply, and playMusic
                // returns at once on an empty URL.
                playMusic(musicUrl);
                break;
            case R.id.ll_yuyin:
                // Opens the recording panel, asking for the microphone permission first if needed.
                camera();
                break;
        }

    }

    /**
     * Handles the controls inside the voice-recording panel.
     */
    @OnClick({R.id.back123, R.id.iv_record_play, R.id.tv_cl, R.id.tv_st, R.id.tv_yuyin_fabu})
    public void Onclick1(View v) {

        switch (v.getId()) {
            case R.id.back123:
                // Hides the panel without stopping the recorder; the current state and file are
                // kept for when the panel is reopened.
                ll_record.setVisibility(View.GONE);
                ll_replay.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_record_play:

                // First take: the recorder is started if getRecorder created it, and with curBase
                // 0 the chronometer starts at 00:00.
                if (recordstatus.equals("NoStart")) {
                    iv_record_play.setImageResource(R.mipmap.icon_qt_yy_pause);
                    tv_record_remark.setText("正在录音");
                    recordstatus = "Recording";
                    if (null != recorder) {
                        L.e("123123111");
                        recorder.startRecording();
                    }
                    comVoiceTime.setBase(SystemClock.elapsedRealtime() - curBase);
                    comVoiceTime.start();
                    // 调用开始
                } else if (recordstatus.equals("Stop")) {
                    iv_record_play.setImageResource(R.mipmap.icon_qt_yy_pause);
                    tv_record_remark.setText("正在录音");
                    recordstatus = "Recording";
                    tv_yuyin_fabu.setVisibility(View.GONE);
                    recorder.startRecording();
                    comVoiceTime.setBase(SystemClock.elapsedRealtime() - curBase);
                    comVoiceTime.start();
                } else if (recordstatus.equals("Recording")) {
                    iv_record_play.setImageResource(R.mipmap.icon_qt_yy_play);
                    tv_record_remark.setText("暂停录音");
                    recordstatus = "Pause";
                    tv_cl.setVisibility(View.VISIBLE);
                    recorder.pauseRecording();
                    curBase = SystemClock.elapsedRealtime() - comVoiceTime.getBase();
                    comVoiceTime.stop();
                } else if (recordstatus.equals("Pause")) {
                    iv_record_play.setImageResource(R.mipmap.icon_qt_yy_pause);
                    tv_record_remark.setText("正在录音");
                    recordstatus = "Resume";
                    tv_cl.setVisibility(View.VISIBLE);
                    recorder.resumeRecording();
                    comVoiceTime.setBase(SystemClock.elapsedRealtime() - curBase);
                    comVoiceTime.start();
                } else if (recordstatus.equals("Resume")) {
                    iv_record_play.setImageResource(R.mipmap.icon_qt_yy_play);
                    tv_record_remark.setText("暂停录音");
                    recordstatus = "Pause";
                    tv_cl.setVisibility(View.VISIBLE);
                    recorder.pauseRecording();
                    curBase = SystemClock.elapsedRealtime() - comVoiceTime.getBase();
                    comVoiceTime.stop();
                }

                break;
            // Finishes the take: stops the recorder, shows the publish and listen buttons, and
            // resets the timer offset; the chronometer text keeps the final time, which fileUpload
            // later sends as the duration.
            case R.id.tv_cl:
                iv_record_play.setImageResource(R.mipmap.icon_qt_yy_play);
                tv_record_remark.setText("重新录制");
                recordstatus = "Stop";
                if (null != recorder) {
                    L.e("123123");
                    recorder.stopRecording();
                }
                tv_yuyin_fabu.setVisibility(View.VISIBLE);
                tv_st.setVisibility(View.VISIBLE);
                curBase = 0L;
                comVoiceTime.stop();

                break;
            case R.id.tv_st:

                // Plays back the recorded WAV in a dialog before it is published.
                new PlayDialog(QuestionDetailAty.this).addWavFile(outFile).showDialog();

                break;
            case R.id.tv_yuyin_fabu:
                // A missing file, such as when recording never started, stops the publish with a
                // toast before any upload.
                if (!outFile.exists()) {
                    UIHelper.showToast("未找到录制音频文件");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                // The loading dialog stays open across the upload and the reply post; each failure
                // path and userQuestion's response close it.
                fileUpload();
                break;
        }

    }

    /**
     * The annotation ties this method to request code RC_CAMERA, so EasyPermissions can call it
     * again once that permission request is granted, which then opens the panel.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            ll_record.setVisibility(View.VISIBLE);
            ll_replay.setVisibility(View.GONE);

            // Builds the recorder only on the first call; later openings reuse the same recorder
            // and file.
            getRecorder();

        } else {
            // Explains why the microphone is needed before the system prompt; declining leaves the
            // panel closed.
            new AlertDialog.Builder(this).setMessage("因需要语音回复，需要录制音频权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EasyPermissions.requestPermissions(QuestionDetailAty.this, "需要录制音频权限",
                            RC_CAMERA, Manifest.permission.RECORD_AUDIO);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Sends token, user id and question id; on code 200 it shows a toast, returns RESULT_OK to the
     * caller and closes; any other code shows the server's message.
     */
    private void deleteQuestion() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .deleteQuestion(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body ends the call quietly, with only the loading dialog closed.
                if (response.body() == null)
                    return;

                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    Integer code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast("删除成功!");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so a toast appears only for a server message or a
                // read error.
                if (!StringUtils.isNotEmpty(msg)) {
                    return;
                } else {
                    UIHelper.showToast(QuestionDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads the question and fills the whole screen from it: content, images, like state and
     * privacy label, then either the answered layout (replier header plus text or voice reply) or
     * the unanswered layout (asker header plus delete or reply controls).
     */
    private void questionInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class)
                .questionInfo(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null)
                    return;

                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    Integer code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");

                    } else {

                        // With no questionInfo object nothing is rendered, and the ids used by
                        // later requests stay null.
                        JSONObject jsonObject2 = jsonObject.getJSONObject("questionInfo");
                        if (jsonObject2 != null) {
                            tv_content.setText(jsonObject2.getString("content"));
                            // imgArray is a comma-separated URL list shown in a 3-column grid;
                            // "a.jpg,b.jpg" gives two cells, and tapping one opens the full-screen
                            // preview at that index.
                            if (StringUtils.isNotEmpty(jsonObject2.getString("imgArray"))) {
                                recycler_img.setVisibility(View.VISIBLE);
                                Pic1Adapter adapter = new Pic1Adapter();
                                GridLayoutManager manager = new GridLayoutManager(QuestionDetailAty.this, 3);
                                manager.setOrientation(GridLayoutManager.VERTICAL);
                                // Decorations add up on each call; this runs once per load, so a
                                // single decoration is added.
                                recycler_img.addItemDecoration(new GridSpacingItem1Decoration(3, 15, false));
                                recycler_img.setLayoutManager(manager);
                                recycler_img.setAdapter(adapter);
                                String[] split = jsonObject2.getString("imgArray").split(",");
                                adapter.setNewData(Arrays.asList(split));
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ImagePreview.getInstance().setContext(QuestionDetailAty.this).setIndex(position).setImageList(Arrays.asList(split)).setEnableDragClose(true).start();
                                    }
                                });

                            } else {
                                recycler_img.setVisibility(View.GONE);
                            }
                            // These values feed the like toggle (likeState, useCount), reply
                            // addressing (fromUserId) and the owner checks below.
                            fromUserId = jsonObject2.getString("fromUserId");
                            toUserId = jsonObject2.getString("toUserId");
                            likeState = jsonObject2.getString("likeState");
                            // getIntValue gives 0 when the key is absent, so the label then reads
                            // "0人觉得有用".
                            useCount = jsonObject2.getIntValue("useCount");
                            tv_zan.setText("" + useCount + "人觉得有用");
                            if ("1".equals(likeState)) {
                                iv_zan.setImageResource(R.mipmap.icon_qt_zan2);
                            } else {
                                iv_zan.setImageResource(R.mipmap.icon_qt_zan1);
                            }
                            // Privacy label: isSecret 1 shows the closed-eye "私密" (private) label,
                            // and any other value shows the open-eye "公开" (public) label.
                            if ("1".equals(flag)) {
                                tv_open.setVisibility(View.GONE);
                            } else {
                                tv_open.setVisibility(View.VISIBLE);
                                if (1 == jsonObject2.getIntValue("isSecret")) {
                                    tv_open.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye_close, 0, 0, 0);

                                    tv_open.setText("私密");
                                } else {
                                    tv_open.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_eye_open, 0, 0, 0);
                                    tv_open.setText("公开");
                                }
                            }
                            // The header and reply controls are filled only when a replys object
                            // exists; a non-empty replyContent means the question has been
                            // answered.
                            JSONObject replys = jsonObject2.getJSONObject("replys");
                            if (replys != null) {
                                if (StringUtils.isNotEmpty(replys.getString("replyContent"))) {
                                    // Answered: the like bar is shown, replying and deleting are
                                    // hidden, and the question text is dimmed to #666666.
                                    view1.setVisibility(View.VISIBLE);
                                    ll_zan.setVisibility(View.VISIBLE);
                                    ll_replay.setVisibility(View.GONE);
                                    ll_delete.setVisibility(View.GONE);
                                    tv_content.setTextColor(Color.parseColor("#666666"));
                                    tv_tiwenren2.setVisibility(View.GONE);
                                    tv_tiwenren.setText(jsonObject2.getString("nickname") + " ");
                                    // The wording depends on whether the current user was the one
                                    // asked: "向我提问" when toUserId is the current user, "向TA提问"
                                    // otherwise.
                                    if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        tv_tiwenren1.setText("向我提问：");
                                    } else {
                                        tv_tiwenren1.setText("向TA提问：");
                                    }
                                    // A non-empty duration marks a voice reply, whose replyContent
                                    // is then the audio URL; without it, replyContent is shown as
                                    // text.
                                    if (StringUtils.isNotEmpty(replys.getString("duration"))) {
                                        ll_music.setVisibility(View.VISIBLE);
                                        tv_replay.setVisibility(View.GONE);
                                        tv_time.setText(replys.getString("duration"));
                                        musicUrl = replys.getString("replyContent");
                                        // Installs the player listeners now, so the first tap on
                                        // iv_play can prepare and auto-start the audio.
                                        initMediaplayer();
                                    } else {
                                        ll_music.setVisibility(View.GONE);
                                        tv_replay.setVisibility(View.VISIBLE);
                                        tv_replay.setText(replys.getString("replyContent"));
                                    }


                                    // In the answered layout the header shows the replier's
                                    // avatar, name, badge and time from replys.
                                    GlideUtils.intoHead(replys.getString("headImgUrl"), iv_head);
                                    tv_name.setText(replys.getString("nickname"));
                                    // tempType "0", "2" and "1" pick the icon_svip, icon_nvip and
                                    // icon_vip badges; any other value, or none, hides the badge.
                                    if (StringUtils.isNotEmpty(replys.getString("tempType"))) {
                                        if ("0".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_svip);
                                        } else if ("2".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                                        } else if ("1".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_vip);
                                        } else {
                                            iv_vip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        iv_vip.setVisibility(View.GONE);
                                    }
                                    tv_remake.setText(replys.getString("createTimeLabel"));

                                } else {
                                    // Unanswered: the question keeps the darker #333333 text and
                                    // the header shows the asker from the question object.
                                    view1.setVisibility(View.GONE);
                                    tv_content.setTextColor(Color.parseColor("#333333"));
                                    tv_tiwenren2.setVisibility(View.VISIBLE);
                                    tv_tiwenren.setText(" " + replys.getString("nickname") + " ");
                                    if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        tv_tiwenren1.setText("提问：");
                                    } else {
                                        tv_tiwenren1.setText("提问：");
                                    }
                                    // The asker sees the delete action; everyone else sees the
                                    // reply options.
                                    if (SharedPreferencesUtils.getString("userId", "").equals(fromUserId)) {
                                        ll_delete.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_replay.setVisibility(View.VISIBLE);
                                    }
                                    GlideUtils.intoHead(jsonObject2.getString("headImgUrl"), iv_head);
                                    tv_name.setText(jsonObject2.getString("nickname"));

                                    if (StringUtils.isNotEmpty(jsonObject2.getString("tempType"))) {
                                        if ("0".equals(jsonObject2.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_svip);
                                        } else if ("2".equals(jsonObject2.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                                        } else if ("1".equals(jsonObject2.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_vip);
                                        } else {
                                            iv_vip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        iv_vip.setVisibility(View.GONE);
                                    }
                                    tv_remake.setText(jsonObject2.getString("createTimeLabel"));
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (!StringUtils.isNotEmpty(msg)) {
                    return;
                } else {
                    UIHelper.showToast(QuestionDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a JSON body (questionId, status, userId) with the token as a separate argument; on
     * code 200 it updates the icon, count and likeState locally without reloading, so useCount 3
     * with status "1" becomes "4人觉得有用".
     */
    private void userByUserCommentLike(String questionId, String status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", questionId);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).userByUserQuestionLike(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Unlike the other callbacks, an empty body here shows a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(QuestionDetailAty.this, "请求失败,请重试!");
                } else {

                    String msg = "";
                    try {
                        String str = response.body().string();
                        L.e(str);
                        JSONObject jsonObject1 = JSON.parseObject(str);
                        Integer code = jsonObject1.getInteger("code");
                        if (code != 200) {
                            msg = jsonObject1.getString("message");
                        } else {
                            // status is the value sent, so the screen follows what was requested
                            // rather than anything in the response body.
                            if ("1".equals(status)) {
                                UIHelper.showToast(QuestionDetailAty.this, "点赞成功");
                                iv_zan.setImageResource(R.mipmap.icon_qt_zan2);
                                useCount++;
                                tv_zan.setText("" + useCount + "人觉得有用");
                                likeState = "1";
                            } else {
                                UIHelper.showToast(QuestionDetailAty.this, "取消点赞成功");
                                iv_zan.setImageResource(R.mipmap.icon_qt_zan1);
                                useCount--;
                                tv_zan.setText("" + useCount + "人觉得有用");
                                likeState = "0";
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (!StringUtils.isNotEmpty(msg)) {

                    } else {
                        UIHelper.showToast(QuestionDetailAty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private static final int RC_CAMERA = 124;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the text answer screen reports success for request 1001,
        // pass the result on to this screen's caller and close.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Uploads outFile as multipart form field "file"; on code 200 it chains to userQuestion with
     * the returned "data" value, otherwise it closes the loading dialog itself.
     */
    private void fileUpload() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), outFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", outFile.getName(), requestBody);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).questionVoiceUpload(SharedPreferencesUtils.getString("token", ""), body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(QuestionDetailAty.this, "请求失败,请重试!");
                    return;
                }

                String msg = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    Integer code = jsonObject.getInteger("code");
                    if (code != 200) {
                        LoadingDialog.closeLoadDialog();
                        msg = jsonObject.getString("message");
                    } else {
                        // The reply content is the upload's "data" string, and the duration is the
                        // chronometer's frozen text from the end of the take.
                        userQuestion(jsonObject.getString("data"), comVoiceTime.getText().toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LoadingDialog.closeLoadDialog();
                    msg = "服务器返回数据失败!";
                }
                if (!StringUtils.isNotEmpty(msg)) {

                } else {
                    UIHelper.showToast(QuestionDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts the voice reply addressed to the asker (fromUserId) for this question; on code 200 it
     * shows "回复成功", returns RESULT_OK and closes, the same outcome as a successful text reply in
     * onActivityResult.
     */
    private void userQuestion(String content, String duration) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("toUserId", fromUserId);
        jsonObject.put("questionId", id);
        jsonObject.put("duration", duration);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).userQuestion(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(QuestionDetailAty.this, "加载失败,请重新加载~");
                    return;
                }

                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject1 = JSON.parseObject(string);
                    Integer code = jsonObject1.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject1.getString("message");
                    } else {
                        UIHelper.showToast("回复成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (!StringUtils.isNotEmpty(msg)) {

                } else {
                    UIHelper.showToast(QuestionDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Single player shared by playMusic, the prepare and completion listeners, onPause and
     * onDestroy; created lazily by whichever of playMusic or initMediaplayer runs first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * URL last loaded into the player; the completion listener clears it so the next tap reloads
     * and plays from the start.
     */
    private String currentUrl = "";
    private String musicUrl = "";

    /**
     * Toggles or loads playback: the same URL pauses or resumes, and a new URL resets the player
     * and prepares it asynchronously, with onPrepared starting playback. Example: the first tap
     * prepares, the second pauses, and the third resumes.
     */
    private void playMusic(String url) {
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (currentUrl.equals(url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv.setImageResource(R.mipmap.icon_qt_play);
            } else if (bofangFlag) {
                mediaPlayer.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
            }
        } else {
            bofangFlag = false;
            // reset returns the player to its idle state, which setDataSource requires after any
            // earlier use.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                // Recorded only after setDataSource succeeds, so a failed load is retried on the
                // next tap instead of being treated as loaded.
                currentUrl = url;
            } catch (IOException e) {
                UIHelper.showToast("加载音频失败，请重试");
                e.printStackTrace();
            }
        }

    }

    /**
     * Must run before playMusic's first prepare, otherwise nothing starts playback when
     * preparation ends; it also creates the Handler the progress loop depends on.
     */
    private void initMediaplayer() {

        handler = new Handler(Looper.getMainLooper());

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        // 对mediaplayer绑定流媒体异步加载监听器
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // From here on, resume and seek are allowed for this URL.
                bofangFlag = true;
                // 加载完成以后自动开始播放
                mp.start();
                // 播放按钮改成暂停
                iv.setImageResource(R.mipmap.icon_qt_pause);
                // 设置进度条的最大值
                if (sb != null) {
                    sb.setMax(mp.getDuration());
                }
                // 每隔一段时间更新一次进度条
                handler.post(mPublishRunnable);
            }
        });
        // 对mediaplayer绑定播放完成监听器
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成以后把按钮状态切换为播放
                if (iv != null) {
                    iv.setImageResource(R.mipmap.icon_qt_play);
                }
                // 重置进度条
                if (sb != null) {
                    sb.setProgress(0);
                }
                // Clearing currentUrl makes the next tap take playMusic's load path again.
                currentUrl = "";
            }
        });
    }

    /**
     * Pauses playback and resets the icon when the screen leaves the foreground; a recording in
     * progress is not paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (iv != null)
                iv.setImageResource(R.mipmap.icon_qt_play);
        }
    }

    /**
     * Releases the player, stops the recorder only if it is mid-take (Recording, Pause or Resume),
     * and removes the progress loop so it no longer runs after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (recorder != null && !"NoStart".equals(recordstatus) && !"Stop".equals(recordstatus)) {
            recorder.stopRecording();
        }
        if (handler != null) {
            handler.removeCallbacks(mPublishRunnable);
            handler = null;
        }
    }

    /**
     * Created once by getRecorder and driven by the recording panel buttons and the 5-minute
     * limit.
     */
    Recorder recorder;

    /**
     * Lazily builds a WAV recorder writing to a timestamped file in a voicetemp folder on external
     * storage; it creates the folder if needed and deletes any file of the same name first.
     */
    private void getRecorder() {

        if (recorder == null) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人" + File.separator + "voicetemp");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            outFile = new File(dir, getVoicePath());
            if (outFile.exists()) {
                outFile.delete();
            }

            // Uses a default AudioRecordConfig and a pull transport whose chunk listener does
            // nothing, so the audio is only written to outFile.
            recorder = MsRecorder.wav(outFile, new AudioRecordConfig(),
                    new PullTransport.Default().setOnAudioChunkPulledListener(new PullTransport.OnAudioChunkPulledListener() {
                        @Override
                        public void onAudioChunkPulled(AudioChunk audioChunk) {

                        }
                    })
            );
        }
    }

    /**
     * 创建文件的名称
     */
    private String getVoicePath() {
        // The name is "wav_" plus the current time formatted with the Contains.formatAllA2
        // pattern, plus ".wav".
        return "wav_" + UIHelper.formatTime(Contains.formatAllA2, new Date()) + ".wav";
    }

}
