/*
 * Drives MusicService through its IMusicPlayer binder using COURSE, a two-lesson course, and reads
 * back voiceRecord, which is stored as a JSON array of stints. Most tests make the backend answer
 * the stint upload with code 500. Each play waits for courseClickRecord and advances the clock
 * before a pause, a skip or the track's end sends addLogCourse. One test drives AudioPlayer1
 * without the service, and one checks audio focus handling against MUSIC_CURRENT_ACTION.
 */
package com.alrovan.swplus.receiver;

import android.content.Intent;
import android.media.AudioManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.AppTest;
import com.alrovan.swplus.IMusicPlayer;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.server.BackendServer;
import com.alrovan.swplus.service.AudioPlayer1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Background audio: each listening stint is kept until the server has taken it. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest extends AppTest {

    /**
     * Lessons c101 and c102 sit at indexes 0 and 1; the number passed with the play action picks
     * the lesson, as the expected course ids show.
     */
    private static final String COURSE = "{\"id\":\"c300\",\"title\":\"高效沟通\",\"recommendUrl\":\"https://img.example/course/c100.png\",\"song_list\":["
            + "{\"audioUrl\":\"https://media.example/audio/c101.mp3\",\"courseName\":\"开篇\",\"id\":\"c101\",\"index\":0,\"isFinish\":\"0\",\"length\":\"612\"},"
            + "{\"audioUrl\":\"https://media.example/audio/c102.mp3\",\"courseName\":\"倾听\",\"id\":\"c102\",\"index\":1,\"isFinish\":\"0\",\"length\":\"935\"}]}";

    @Test
    public void aStintStaysQueuedUntilTheUploadSucceeds() throws Exception {
        IMusicPlayer player = playerWhoseUploadsFail();
        // Index 1 starts the second lesson, so the stint must be filed under c102 with type 1.
        player.action(MusicService.MUSIC_ACTION_PLAY, COURSE, 1);
        awaitReplies("api-c/courses/courseClickRecord");
        // Three seconds pass on the clock before the pause, which gives a studyDuration of at
        // least 3.
        advance(3000);
        player.action(MusicService.MUSIC_ACTION_PAUSE, "", 0);
        awaitReplies("api-l/logs-anon/addLogCourse");
        JSONArray queued = JSON.parseArray(stored("voiceRecord"));
        assertEquals(1, queued.size());
        JSONObject stint = queued.getJSONObject(0);
        assertEquals("c102", stint.getString("courseId"));
        assertEquals(1, stint.getIntValue("type"));
        // The stint is timed on the service's own clock, which also runs while the replies arrive.
        assertTrue(stint.getLongValue("studyDuration") >= 3);
    }

    @Test
    public void skippingToTheNextLessonKeepsTheStintUnderTheLessonPlayed() throws Exception {
        IMusicPlayer player = playerWhoseUploadsFail();
        player.action(MusicService.MUSIC_ACTION_PLAY, COURSE, 0);
        awaitReplies("api-c/courses/courseClickRecord");
        advance(3000);
        // Skipping ends the stint of the lesson that was playing, c101, not the one skipped to.
        player.action(MusicService.MUSIC_ACTION_NEXT, "", 0);
        awaitReplies("api-l/logs-anon/addLogCourse");
        assertEquals("c101", JSON.parseArray(stored("voiceRecord")).getJSONObject(0).getString("courseId"));
    }

    @Test
    public void theLastLessonsStintIsKeptWhenItEnds() throws Exception {
        store("userId", "u9");
        BackendServer.reply("api-l/logs-anon/addLogCourse", "{\"code\":500,\"message\":\"busy\"}");
        Music lesson = new Music();
        lesson.setId("c101");
        lesson.setTitle("开篇");
        lesson.setSongUrl("https://media.example/audio/c101.mp3");
        AudioPlayer1.get().init(RuntimeEnvironment.getApplication());
        AudioPlayer1.get().setMusicList(Collections.singletonList(lesson));
        AudioPlayer1.get().play(0);
        // The clock runs one second past IjkMediaPlayer.DURATION_MS, so the single lesson ends on
        // its own and its stint is saved.
        advance(IjkMediaPlayer.DURATION_MS + 1000);
        awaitReplies("api-l/logs-anon/addLogCourse");
        assertEquals("c101", JSON.parseArray(stored("voiceRecord")).getJSONObject(0).getString("courseId"));
    }

    @Test
    public void aPauseTappedAfterContinuingFromACallStaysWhenFocusComesBack() throws Exception {
        store("userId", "u9");
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        IMusicPlayer player = IMusicPlayer.Stub.asInterface(service.onBind(new Intent()));
        player.action(MusicService.MUSIC_ACTION_PLAY, COURSE, 0);
        awaitReplies("api-c/courses/courseClickRecord");
        advance(1000);
        // A transient focus loss is followed by the user's continue and then pause. Regaining
        // focus must not resume playback, so the current action stays PAUSE.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        player.action(MusicService.MUSIC_ACTION_CONTINUE_PLAY, "", 0);
        player.action(MusicService.MUSIC_ACTION_PAUSE, "", 0);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(MusicService.MUSIC_ACTION_PAUSE, MusicService.MUSIC_CURRENT_ACTION);
    }

    /** The bound service of a signed-in user, while the server refuses every stint it is sent. */
    private IMusicPlayer playerWhoseUploadsFail() {
        // The upload is set to fail before the service is created, so every stint the service
        // files stays queued in voiceRecord.
        store("userId", "u9");
        BackendServer.reply("api-l/logs-anon/addLogCourse", "{\"code\":500,\"message\":\"busy\"}");
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        return IMusicPlayer.Stub.asInterface(service.onBind(new Intent()));
    }
}
