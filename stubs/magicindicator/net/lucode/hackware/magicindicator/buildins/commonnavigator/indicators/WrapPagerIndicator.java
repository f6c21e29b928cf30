// Replacement for MagicIndicator's indicators.WrapPagerIndicator (not served by any registry here):
// a filled pill around the current title's text, sliding to the next title as the page scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Both paddings are fixed here and the motion is linear; MagicIndicator's WrapPagerIndicator
     * has setters for the paddings, round radius and interpolators.
     */
    private final int horizontalPadding;
    private final int verticalPadding;
    private List<View> titleViews;
    private int position;
    private float positionOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        horizontalPadding = UIUtil.dip2px(context, 10);
        verticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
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
        View title = titleViews.get(position);
        float[] from = LinePagerIndicator.bounds(title, true);
        float[] to = LinePagerIndicator.bounds(titleViews.get(Math.min(position + 1, titleViews.size() - 1)), true);
        float textHeight = title instanceof TextView ? ((TextView) title).getTextSize() : title.getHeight() / 2f;
        float half = textHeight / 2 + verticalPadding;
        rect.set(from[0] + (to[0] - from[0]) * positionOffset - horizontalPadding, getHeight() / 2f - half,
                from[1] + (to[1] - from[1]) * positionOffset + horizontalPadding, getHeight() / 2f + half);
        canvas.drawRoundRect(rect, half, half, paint);
    }
}
