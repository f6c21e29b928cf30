// Replacement for MagicIndicator's indicators.LinePagerIndicator (not served by any registry here):
// a line at the bottom (raised by the y offset) under the current title, as wide as the title
// (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT), sliding to the next title as the page
// scrolls, its start and end edges eased by their interpolators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * This stub has no MODE_EXACTLY for a fixed line width, unlike MagicIndicator's
     * LinePagerIndicator.
     */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titleViews;
    private List<Integer> colors;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || position >= titleViews.size()) {
            return;
        }
        float[] from = bounds(titleViews.get(position), mode == MODE_WRAP_CONTENT);
        float[] to = bounds(titleViews.get(Math.min(position + 1, titleViews.size() - 1)), mode == MODE_WRAP_CONTENT);
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        if (colors != null && !colors.isEmpty()) {
            // The colour jumps with the position here; MagicIndicator blends the current and next
            // colours by positionOffset.
            paint.setColor(colors.get(position % colors.size()));
        }
        float bottom = getHeight() - yOffset;
        // The ends are always square, because this stub has no round radius or x offset, both of
        // which MagicIndicator's indicator offers.
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }

    /** Left and right of a title, or of its text when wrap is true and it is a TextView. */
    static float[] bounds(View title, boolean wrap) {
        // Titles that are not TextViews, such as ClipPagerTitleView, get their full width here;
        // MagicIndicator takes content bounds from any measurable title view.
        if (!wrap || !(title instanceof TextView)) {
            return new float[]{title.getLeft(), title.getRight()};
        }
        TextView text = (TextView) title;
        float width = text.getPaint().measureText(text.getText().toString());
        float center = title.getLeft() + text.getPaddingLeft()
                + (title.getWidth() - text.getPaddingLeft() - text.getPaddingRight()) / 2f;
        return new float[]{center - width / 2, center + width / 2};
    }
}
