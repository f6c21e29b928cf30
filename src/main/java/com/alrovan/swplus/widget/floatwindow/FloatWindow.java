/*
 * Keeps at most one overlay window in a static field. Builder collects size, position and move
 * type; build() removes any earlier window and makes the new one; show() adds the view once, and
 * remove() takes it off only if it was added. The LayoutParams made in the constructor are shared
 * with DragListener, which changes x and y in place and pushes them to the WindowManager while the
 * window shows.
 */
package com.alrovan.swplus.widget.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * One small window floating over the screens (and, with setDesktopShow, over the home screen), such
 * as the small video player. Made with FloatWindow.with(context).setView(view)...build(), then
 * FloatWindow.get().show(); FloatWindow.destroy() takes it away. With a move type other than
 * MOVE_FIXED the user can drag it.
 */
public class FloatWindow {
    public static final int MOVE_FIXED = 0;

    private static FloatWindow sFloatWindow;

    private final Context context;
    private final View view;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int moveType;
    /**
     * Guards addView and removeView, so calling show() twice adds the view once and removing a
     * window that was never shown does nothing.
     */
    private boolean showing;

    private FloatWindow(Builder builder) {
        this.context = builder.context;
        this.view = builder.view;
        this.moveType = builder.moveType;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // An overlay window needs the draw-over-other-apps permission, which the screens ask for
        // first; desktopShow and filter only say where the window may show, and this one shows
        // everywhere.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable: keys and the keyboard stay with the window underneath, while touches on
        // the view still reach it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y plain pixel offsets from the top-left corner, which
        // DragListener adds the finger deltas to.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window built last and not destroyed, or null. */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    /** Removes the window built last, if any. */
    public static void destroy() {
        if (sFloatWindow != null) {
            sFloatWindow.remove();
            sFloatWindow = null;
        }
    }

    public void show() {
        if (showing || view == null) {
            return;
        }
        if (moveType != MOVE_FIXED) {
            // Only a movable window gets the drag listener; a fixed one keeps the view's own touch
            // handling.
            view.setOnTouchListener(new DragListener());
        }
        windowManager.addView(view, params);
        showing = true;
    }

    private void remove() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    /** Moves the window with the finger; a touch that hardly moves goes on to the view's clicks. */
    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        /**
         * True once this touch has gone more than 10 px on either axis; from then on every move
         * follows the finger, however small, until the next down.
         */
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Example: down at raw (500, 800) with the window at (20, 100), then a move to
                    // (505, 812), passes the mark on y and sets the window to (25, 112). Deltas
                    // are taken from the down point, not from the last move, so truncation never
                    // adds up.
                    if (moved || Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        moved = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        if (showing) {
                            // Only while the window shows, but the new position stays in params,
                            // so a later show() places the window there.
                            windowManager.updateViewLayout(view, params);
                        }
                    }
                    break;
                default:
                    break;
            }
            // false until the drag starts, so a tap reaches the view's own click handling; after a
            // drag the lift is consumed and no click fires.
            return moved;
        }
    }

    /** Settings of the window to build. */
    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType = MOVE_FIXED;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setDesktopShow(boolean show) {
            return this;
        }

        public Builder setFilter(boolean filter) {
            return this;
        }

        /** Makes the window, in place of one built before. */
        public void build() {
            // The earlier window is taken off the screen before the new one replaces it in the
            // static field.
            destroy();
            sFloatWindow = new FloatWindow(this);
        }
    }
}
