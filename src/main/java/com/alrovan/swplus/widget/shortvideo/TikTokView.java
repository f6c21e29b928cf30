/*
 * Provides the touch and display layer over a short video and is driven through the ControlWrapper
 * it receives in attach. Taps are counted, and 300 ms after the first tap a single tap calls the
 * single-tap listener, which toggles play by default, while a double tap floats an animated heart
 * and notifies the like listener. Play state changes show or hide the thumbnail, play button and
 * bottom progress bar. setProgress moves the bar and fires the half listener once each time
 * progress climbs from below 100 to 500 or more. attach must come first, because the tap, state
 * and progress paths all dereference mControlWrapper.
 */
package com.alrovan.swplus.widget.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alrovan.swplus.R;
import com.alrovan.swplus.dk.controller.ControlWrapper;
import com.alrovan.swplus.dk.controller.IControlComponent;
import com.alrovan.swplus.dk.player.VideoView;
import com.alrovan.swplus.util.L;

import java.util.Random;

public class TikTokView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private ImageView thumb;
    ProgressBar mBottomProgress;
    private ImageView mPlayBtn;
    private boolean mIsDragging;
    private Context context;
    private Drawable icon;
    private LikeListener likeClickCallBack;
    private SingleListener singleListener;
    private PlayHalfListener halfListener;
    private long[] mHits2 = new long[2];
    private static int timeout = 300;//双击屏幕的间隔在300毫秒
    private long currentTime = 0;
    /**
     * Counts taps in the current window; the delayed runnable reads it and resets it to 0.
     */
    private int clickNum = 0;
    /**
     * A no-argument Handler uses the Looper of the thread that constructs the view, so tap
     * runnables run on that thread.
     */
    private Handler handler = new Handler();


    /**
     * Largest move in pixels, on each axis, between down and up that still counts as a tap.
     */
    private int mScaledTouchSlop;

    public TikTokView(Context context) {
        super(context);
        // Each constructor inflates the layout into this view, which must happen before
        // findViewById can find the thumbnail, progress bar and play button.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mPlayBtn = findViewById(R.id.play_btn);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mPlayBtn = findViewById(R.id.play_btn);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context);
    }

    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mPlayBtn = findViewById(R.id.play_btn);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context);
    }


    /**
     * 监听器
     */
    public interface PlayHalfListener {
        void onhalfListener();
    }

    public void setPlayHalfListener(PlayHalfListener listener) {
        this.halfListener = listener;
    }

    /**
     * 双击监听器
     */
    public interface LikeListener {
        void onLikeListener();
    }

    public void setLikeClickCallBack(LikeListener likeClickCallBack) {
        this.likeClickCallBack = likeClickCallBack;
    }

    /**
     * 单击监听器
     */
    public interface SingleListener {
        void onSingleListener();
    }

    /**
     * Replaces the default listener set in init, which toggles play.
     */
    public void setSingleClickCallBack(SingleListener singleListener) {
        this.singleListener = singleListener;
    }

    /**
     * Down coordinates are kept so that the up event can tell a tap from a drag.
     */
    private int mStartX, mStartY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                // Returning true on the down event keeps this view receiving the rest of the
                // gesture, including the up event.
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Every tap posts its own runnable, but the first one to run clears all pending
                // ones with removeCallbacksAndMessages. For example, two taps 150 ms apart leave
                // clickNum at 2 when the first runnable fires at 300 ms, so the heart appears at
                // the first tap's coordinates. Three taps in one window match neither count, and
                // the count is simply reset.
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                    clickNum++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickNum == 1) {
                                if (singleListener != null) {
                                    singleListener.onSingleListener();
                                }
                            } else if (clickNum == 2) {
                                float x = endX;
                                float y = endY;
                                addHeartView(x, y);
                                if (likeClickCallBack != null) {
                                    likeClickCallBack.onLikeListener();
                                }
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickNum = 0;
                        }
                    }, timeout);
                }
                break;
        }
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + hashCode());
                thumb.setVisibility(VISIBLE);
                mBottomProgress.setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                // The bar is shown only when the reported duration is above 25; for anything
                // shorter it stays hidden.
                if (mControlWrapper.getDuration() > 25) {
                    mBottomProgress.setVisibility(VISIBLE);
                } else {
                    mBottomProgress.setVisibility(GONE);
                }
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + hashCode());
                thumb.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            // All four of these states hide the progress bar, and only error and prepared are
            // logged.
            case 8:
                if (playState == VideoView.STATE_ERROR) {
                    L.e("STATE_ERROR " + hashCode());
                } else if (playState == VideoView.STATE_PREPARED) {
                    L.e("STATE_PREPARED " + hashCode());
                }
                mBottomProgress.setVisibility(GONE);
                break;
        }
    }


    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }

        if (mBottomProgress != null) {
            if (duration > 0) {
                // Scales the position to the bar's maximum; for example, position 30000 of 60000
                // with a max of 1000 gives 500.
                int pos = (int) (position * 1.0 / duration * mBottomProgress.getMax());
                mBottomProgress.setProgress(pos);
                // firstFlag re-arms only when progress falls below 100, for example after a replay
                // or a seek back, so the half listener fires at most once per pass. Values from
                // 100 to 499 leave it unchanged.
                if (pos < 100) {
                    firstFlag = false;
                } else if (pos >= 500) {
                    if (!firstFlag) {
                        firstFlag = true;
                        if (halfListener != null) {
                            halfListener.onhalfListener();
                        }
                    }
                }
            }
            int percent = mControlWrapper.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                mBottomProgress.setSecondaryProgress(mBottomProgress.getMax());
            } else {
                // Buffer percent 0..100 is multiplied by 10 for the bar; for example, 60 gives
                // 600.
                mBottomProgress.setSecondaryProgress(percent * 10);
            }
        }
    }

    /**
     * Records whether the half listener has already fired since progress last dropped below 100.
     */
    boolean firstFlag=false;


    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    private void init(Context context) {
        this.context = context;
        // One drawable instance is shared by every heart ImageView this view creates.
        icon = context.getResources().getDrawable(R.mipmap.ic_heart);

        // Lets hearts draw past their own bounds as they grow to twice their size and rise by 150
        // px.
        setClipChildren(false);
        setSingleClickCallBack(new SingleListener() {
            @Override
            public void onSingleListener() {
                // mControlWrapper must already be attached when the first single tap is handled.
                mControlWrapper.togglePlay();
            }
        });

    }

    private void addHeartView(float x, float y) {
        // The heart takes its drawable's intrinsic size and is placed so its bottom centre sits on
        // the tap point; for example, a 60x60 icon tapped at (200, 400) gets margins left 170 and
        // top 340.
        LayoutParams params = new LayoutParams(icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        params.leftMargin = (int) (x - icon.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - icon.getIntrinsicHeight());
        final ImageView img = new ImageView(context);
        // MATRIX scale type is needed for the image matrix to apply. postRotate without a pivot
        // rotates about the image's top-left corner.
        img.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(getRandomRotate());
        img.setImageMatrix(matrix);
        img.setImageDrawable(icon);
        img.setLayoutParams(params);
        addView(img);
        final AnimatorSet animatorSet = getShowAnimSet(img);
        final AnimatorSet hideSet = getHideAnimSet(img);
        // The 100 ms pop runs first; when it ends, the 500 ms hide starts, and when that ends the
        // heart is removed so repeated likes do not pile up child views.
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideSet.start();
            }
        });
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(img);
            }
        });
    }

    private AnimatorSet getHideAnimSet(ImageView img) {
        // The variable names do not match the animated properties: together they fade alpha to
        // 0.1, double both scales and move the heart up 150 px over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "alpha", 1, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleX", 1, 2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "scaleY", 1, 2);
        ObjectAnimator trans = ObjectAnimator.ofFloat(img, "translationY", 0, -150);
        AnimatorSet hideSet = new AnimatorSet();
        hideSet.playTogether(scaleX, scaleY, alpha, trans);
        hideSet.setDuration(500);
        return hideSet;
    }

    private AnimatorSet getShowAnimSet(ImageView img) {
        // Shrinks the heart from 1.2x to its normal size over 100 ms, so it appears with a small
        // pop.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 1.2f, 1f);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(100);
        return animatorSet;
    }


    /**
     * 爱心随机角度
     */
    private float getRandomRotate() {
        // nextInt(20) yields 0..19, so the tilt falls between -10 and 9 degrees.
        return new Random().nextInt(20) - 10;
    }

}
