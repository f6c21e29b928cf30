/*
 * Plays the voice rows of a list of string maps one after another on one IjkMediaPlayer. init must
 * run first to build the player and its callbacks, and setList supplies the rows. play(p) loads a
 * row and the prepared callback starts it. The completion callback then reports the row and chains
 * to the next voice row that nextVoice finds.
 */
package com.alrovan.swplus.service;

import android.content.Context;
import android.media.AudioManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays the voice messages of a message replay (rows whose objectName is "RC:VcMsg"; the sound is
 * contentLabel.content), one after another: when a voice ends the next voice row of the list plays.
 * Listeners hear onPrepared(position) when a row starts and onPlayComplet1(position) when it ends.
 */
public class Audioplayer2 {
    private static final String VOICE = "RC:VcMsg";
    private static final Audioplayer2 instance = new Audioplayer2();

    private IjkMediaPlayer mediaPlayer;
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    /**
     * Held by reference, not copied, so changes the caller makes to its list are seen by later
     * play and nextVoice calls.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private int position = -1;
    private boolean playing;

    public static Audioplayer2 get() {
        return instance;
    }

    private Audioplayer2() {
    }

    public void init(Context context) {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mediaPlayer.start();
                playing = true;
                for (OnPlayerEventListener listener : listeners) {
                    // Listeners get the row index here, in the slot AudioPlayer uses for a
                    // duration.
                    listener.onPrepared(position);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playing = false;
                // Kept before notifying, since a listener may call play or stopPlayer and change
                // position.
                int finished = position;
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPlayComplet1(finished);
                }
                // For example, with rows 0 voice, 1 text and 2 voice: when row 0 ends,
                // nextVoice(1) returns 2 and row 2 plays; after row 2 it returns -1 and the chain
                // stops. A voice row with empty content also ends the chain, because play returns
                // without loading.
                int next = nextVoice(finished + 1);
                if (next >= 0) {
                    play(next);
                }
            }
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    /** Plays the voice of row p; a row that is no voice plays nothing. */
    public void play(int p) {
        // Row p must be in range and a voice row; with a null player, when init was never called,
        // nothing happens.
        if (mediaPlayer == null || p < 0 || p >= list.size() || !VOICE.equals(list.get(p).get("objectName"))) {
            return;
        }
        String label = list.get(p).get("contentLabel");
        // contentLabel is a JSON object string; an empty or missing label, or an empty content
        // URL, leaves the current playback untouched.
        JSONObject content = StringUtils.isNotEmpty(label) ? JSON.parseObject(label) : null;
        if (content == null || !StringUtils.isNotEmpty(content.getString("content"))) {
            return;
        }
        position = p;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(content.getString("content"));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            L.e(e.toString());
        }
    }

    private int nextVoice(int from) {
        for (int i = from; i < list.size(); i++) {
            if (VOICE.equals(list.get(i).get("objectName"))) {
                return i;
            }
        }
        return -1;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }

    public void pausePlayer() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
        }
        playing = false;
    }

    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        playing = false;
        position = -1;
        // Stopping also drops every listener, so screens must register again before the next play.
        listeners.clear();
    }
}
