// Stand-in for GSYVideoPlayer (video player views on ijkplayer/ExoPlayer, not served by any registry here):
// the fullscreen player. startWindowFullscreen puts a new player of the same class (made with its
// (Context, Boolean) constructor) over the activity's content, and it plays on from the shared
// player; GSYVideoManager.backFromWindowFull takes it away again and hands playing back.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    private static final int GENERATED_FULL_ID = View.generateViewId();

    private boolean hidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fullscreen player's id: the app's id resource "full_id", which the app compares with. */
    public static int getFullId(Context context) {
        int id = context.getResources().getIdentifier("full_id", "id", context.getPackageName());
        return id != 0 ? id : GENERATED_FULL_ID;
    }

    @Override
    public void onClick(View v) {
        if (v == mBackButton && mIfCurrentIsFullscreen) {
            GSYVideoManager.backFromWindowFull(getContext());
        } else {
            super.onClick(v);
        }
    }

    /**
     * actionBar is ignored here, while the library hides the activity's action bar when it is
     * true; only statusBar has an effect in this stub.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View old = content.findViewById(getFullId(activity));
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor for fullscreen", e);
        }
        full.setId(getFullId(activity));
        content.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        cloneParams(this, full);
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(full);
        }
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Removes this fullscreen player; the player it came from plays on. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        GSYVideoManager manager = getGSYVideoManager();
        GSYBaseVideoPlayer small = manager.lastListener() instanceof GSYBaseVideoPlayer
                ? (GSYBaseVideoPlayer) manager.lastListener() : null;
        if (small == null) {
            return;
        }
        if (isCurrentMediaListener()) {
            manager.setListener(small);
        }
        manager.setLastListener(null);
        small.mSpeed = mSpeed;
        small.setStateAndUi(mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    protected static void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockClickListener = from.mLockClickListener;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.updateFullscreenButton();
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }

    /** The fullscreen player over this one's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        View full = activity.findViewById(android.R.id.content).findViewById(getFullId(activity));
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** Turning the device to landscape opens fullscreen; back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getFullWindowPlayer() != null) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    /** The fullscreen view turns with the activity, not by a sensor. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    /**
     * Ignored here, while the library uses this flag to keep the fullscreen player in landscape.
     */
    public void setLockLand(boolean lockLand) {
    }

    /**
     * Ignored here: the fullscreen player appears at once, while the library animates the switch
     * to fullscreen when this is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /**
     * Ignored here, while the library keeps a portrait-shaped video upright in fullscreen instead
     * of turning to landscape when this is true.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
