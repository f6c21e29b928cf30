// Replacement for BasePopup 2.x (not served by any registry here): a full-screen popup whose
// content (from onCreateContentView, ready once the constructor returns) sits beside the anchor
// view on the side setPopupGravity names, over a background that dims the screen and closes the
// popup when tapped.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * onCreateContentView is called from this constructor, before a subclass's own fields are set. The
 * content sits in a half-black full-screen mask that closes the popup when tapped; the content is
 * clickable, so taps on it stay there. showPopupWindow measures the content unbounded and places
 * it by margins from the anchor, centred on it vertically unless TOP or BOTTOM is given, with
 * negative margins clamped to zero.
 */
public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mContentView;
    private final FrameLayout mMask;
    private final PopupWindow mPopupWindow;
    private int mGravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mMask = new FrameLayout(context);
        mMask.setBackgroundColor(0x80000000);
        if (mContentView.getLayoutParams() == null) {
            mContentView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mMask.addView(mContentView);
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mContentView.setClickable(true);
        mPopupWindow = new PopupWindow(mMask, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Where the content sits against the anchor: TOP above it, BOTTOM below, LEFT/RIGHT/CENTER_HORIZONTAL along it. */
    public void setPopupGravity(int gravity) {
        mGravity = gravity;
    }

    /** The background over the screen behind the content; null leaves it clear. */
    public void setBackground(Drawable background) {
        mMask.setBackground(background);
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int x = location[0];
        int y = location[1] + (anchor.getHeight() - height) / 2;
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = location[0] - width;
                break;
            case Gravity.RIGHT:
                x = location[0] + anchor.getWidth();
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = location[0] + (anchor.getWidth() - width) / 2;
                break;
            default:
                break;
        }
        switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = location[1] - height;
                break;
            case Gravity.BOTTOM:
                y = location[1] + anchor.getHeight();
                break;
            default:
                break;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = Math.max(0, x);
        params.topMargin = Math.max(0, y);
        mContentView.setLayoutParams(params);
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
