// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the one shared player that the player views take turns on. It plays on the ijkplayer stand-in,
// which decodes nothing and runs the position on a clock, and hands its events to the view that
// is its listener.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private IjkMediaPlayer player;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private boolean needMute;
    private String playTag = "";
    private int playPosition = -1;
    private int currentVideoWidth;
    private int currentVideoHeight;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Closes the fullscreen player that startWindowFullscreen put over this activity, if there is
     * one, and hands playing back to the player it came from.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View full = content.findViewById(GSYBaseVideoPlayer.getFullId(activity));
        if (full == null) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setCurrentVideoWidth(int width) {
        currentVideoWidth = width;
    }

    public void setCurrentVideoHeight(int height) {
        currentVideoHeight = height;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (player != null) {
            player.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
        }
    }

    /** Starts preparing url on a new player; the listener hears onPrepared or onError. */
    public void prepare(String url, Map<String, String> mapHeadData, boolean looping, float speed, boolean cache, File cachePath) {
        // The player is made and prepared on the calling thread here, where the library hands
        // preparing to its own background handler thread.
        releaseMediaPlayer();
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (listener != null) {
                    listener.onAutoCompletion();
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            }
        });
        player.setLooping(looping);
        player.setSpeed(speed);
        setNeedMute(needMute);
        try {
            // The header map, cache flag and cache folder go unused here, while the library gives
            // the headers to the player and can play through a caching proxy.
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
