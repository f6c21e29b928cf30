/*
 * Extends the GSY standard player with a playlist. setUp(list, cache, position) stores the list
 * and sets up one entry, and onAutoCompletion uses the stored list and mPlayPosition to move on to
 * the next entry. The listener hears each finished position, and it hears the controls show and
 * hide through onClickUiToggle and hideAllWidget. Entering fullscreen hands the list and the
 * listener to the fullscreen player, so it advances and reports in the same way.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The course player: plays a list of videos one after another (setUp(list, cache, position)).
 * When a video ends, OnItemclickListener.onComplete hears its position and the next one starts.
 * show1() and hide1() tell when the controls come up and go away, so the screen can show its own
 * buttons with them.
 */
public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Replaced by every call of the list form of setUp, including one with null. onAutoCompletion
     * reads it to find the next entry.
     */
    private List<GSYVideoModel> mUriList = new ArrayList<>();
    private OnItemclickListener mOnItemclickListener;

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the video at position in the list; false when there is none there. */
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        // The list is stored before the bounds check, so even a call that returns false replaces
        // the list used for advancing.
        mUriList = url;
        if (url == null || position < 0 || position >= url.size()) {
            return false;
        }
        // The position is recorded before the entry's URL and title are set up.
        mPlayPosition = position;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    /** The position in the list of the video set up now. */
    public int getmPlayPosition() {
        return mPlayPosition;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }

    @Override
    public void onAutoCompletion() {
        // Captured first, because setUp below moves mPlayPosition on to the next entry.
        int finished = mPlayPosition;
        if (mOnItemclickListener != null) {
            mOnItemclickListener.onComplete(finished);
        }
        // Example: in a list of 3, finishing entry 1 sets up and starts entry 2. Finishing entry 2
        // leaves none, so the base class's completion handling runs.
        if (mUriList != null && finished + 1 < mUriList.size()) {
            setUp(mUriList, mCache, finished + 1);
            startPlayLogic();
            return;
        }
        super.onAutoCompletion();
    }

    @Override
    protected void onClickUiToggle() {
        // The base class toggles the controls first, so the bottom container's visibility read
        // afterwards is the new state.
        super.onClickUiToggle();
        if (mOnItemclickListener != null) {
            // A missing bottom container counts as hidden and reports hide1.
            if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
                mOnItemclickListener.show1();
            } else {
                mOnItemclickListener.hide1();
            }
        }
    }

    @Override
    protected void hideAllWidget() {
        // Every time the controls are hidden here, the listener also gets hide1, so the screen's
        // own buttons go away with them.
        super.hideAllWidget();
        if (mOnItemclickListener != null) {
            mOnItemclickListener.hide1();
        }
    }

    /** The fullscreen player plays the same list and tells the same listener. */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        // Only a fullscreen player of this class gets the list and the listener; any other player
        // is returned as it is.
        if (full instanceof MyStandardGSYVideoPlayer) {
            ((MyStandardGSYVideoPlayer) full).mUriList = mUriList;
            ((MyStandardGSYVideoPlayer) full).mOnItemclickListener = mOnItemclickListener;
        }
        return full;
    }

    /** Hears the controls and the end of each video. */
    public interface OnItemclickListener {
        /** The controls came up. */
        void show1();

        /** The controls went away. */
        void hide1();

        /** The video at position played to its end. */
        void onComplete(int position);
    }
}
