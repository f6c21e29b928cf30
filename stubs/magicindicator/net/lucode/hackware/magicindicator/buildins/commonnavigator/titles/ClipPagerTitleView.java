// Replacement for MagicIndicator's titles.ClipPagerTitleView (not served by any registry here): a
// title whose text is drawn in the text colour, and in the clip colour over the part of it the
// indicator covers (all of it when selected), following the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor;
    private int clipColor;
    private float clipStart;
    private float clipEnd;

    public ClipPagerTitleView(Context context) {
        super(context);
        paint.setTextSize(UIUtil.dip2px(context, 16));
        paint.setTextAlign(Paint.Align.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) (fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, baseline, paint);
        if (clipEnd > clipStart) {
            canvas.save();
            canvas.clipRect(getWidth() * clipStart, 0, getWidth() * clipEnd, getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, baseline, paint);
            canvas.restore();
        }
    }

    private void clip(float start, float end) {
        clipStart = start;
        clipEnd = end;
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        clip(0f, 1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        clip(0f, 0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leftToRight is ignored: the clip always shrinks from the left on leave and grows from
        // the left on enter, whereas MagicIndicator's title uses the flag to pick the side.
        clip(leavePercent, 1f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clip(0f, enterPercent);
    }
}
