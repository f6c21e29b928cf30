// Replacement for SmartRefreshLayout 1.x (not served by any registry here): a layout that hosts
// one content view, calls the refresh listener when the content is pulled down at its top and the
// load-more listener when it is pulled up at its end (or a list is scrolled to its end), and shows
// a spinner until finishRefresh/finishLoadMore. Written from the app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mBand;
    private final int mTouchSlop;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = IDLE;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads none of the layout's srl attributes, whereas SmartRefreshLayout applies those settings
     * from XML.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBand = (int) (60 * getResources().getDisplayMetrics().density);
        int spinner = mBand / 2;
        // Plain ProgressBars take the place of SmartRefreshLayout's own header and footer views.
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        addView(mHeader, new LayoutParams(spinner, spinner));
        addView(mFooter, new LayoutParams(spinner, spinner));
        setOffset(0);
    }

    /**
     * The first child that is not a spinner becomes the content, whereas SmartRefreshLayout also
     * lets XML children act as the header and footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && mEnableLoadMore && mState == IDLE
                            && mLoadMoreListener != null && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spinner = MeasureSpec.makeMeasureSpec(mBand / 2, MeasureSpec.EXACTLY);
        mHeader.measure(spinner, spinner);
        mFooter.measure(spinner, spinner);
        View content = content();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int top = getPaddingTop();
        int bottom = top;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(),
                    top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight();
        }
        int spinner = mBand / 2;
        int left = (r - l - spinner) / 2;
        mHeader.layout(left, top - mBand + spinner / 2, left + spinner, top - spinner / 2);
        mFooter.layout(left, bottom + spinner / 2, left + spinner, bottom + mBand - spinner / 2);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    /** True when the view, or a view inside a plain container, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof AbsListView)
                && !(view instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && mState == IDLE && isEnabled() && content != null && Math.abs(dy) > mTouchSlop
                        && (dy > 0 ? mEnableRefresh && !canScroll(content, -1)
                        : mEnableLoadMore && !canScroll(content, 1))) {
                    mDragging = true;
                    mPullDown = dy > 0;
                    mDownY = event.getY();
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int offset = (int) ((event.getY() - mDownY) / 2);
                    setOffset(mPullDown ? Math.max(0, Math.min(offset, 2 * mBand))
                            : Math.min(0, Math.max(offset, -2 * mBand)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mPullDown && mOffset >= mBand) {
                        startRefresh();
                    } else if (!mPullDown && -mOffset >= mBand) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh() {
        mState = REFRESHING;
        setOffset(mBand);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        setOffset(-mBand);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void finish(final int state, int delayed) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (mState == state) {
                    mState = IDLE;
                    setOffset(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Ends the refresh at once, whereas SmartRefreshLayout waits until the header has shown
        // for a short minimum time.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        finish(LOADING, delayed);
        return this;
    }

    /** Shows the refreshing state without calling the refresh listener; finishRefresh ends it. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        if (mState != IDLE) {
            return false;
        }
        mState = REFRESHING;
        setOffset(mBand);
        return true;
    }
}
