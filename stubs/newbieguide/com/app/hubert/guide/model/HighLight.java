// Replacement for NewbieGuide's model.HighLight (not served by any registry here): a view left
// uncovered by the guide's dimmed background, in a shape, widened by padding, with corner radius
// round for the rounded rectangle.
package com.app.hubert.guide.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        /**
         * This stub has no OVAL shape, which NewbieGuide's HighLight.Shape has.
         */
        CIRCLE, RECTANGLE, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The view's area, in the coordinates of host (a view whose top-left is at hostX, hostY on screen). */
    public RectF getRect(int hostX, int hostY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float left = location[0] - hostX;
        float top = location[1] - hostY;
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    /** Adds this highlight's outline to path. */
    public void addTo(Path path, RectF rect) {
        if (shape == Shape.CIRCLE) {
            path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (shape == Shape.ROUND_RECTANGLE) {
            // A round of 0 gives corners a quarter of the shorter side here; NewbieGuide uses
            // round itself as the radius, so 0 gives square corners.
            float radius = round > 0 ? round : Math.min(rect.width(), rect.height()) / 4;
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
    }
}
