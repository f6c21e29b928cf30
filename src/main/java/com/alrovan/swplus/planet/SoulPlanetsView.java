/*
 * Lays its children at the centre and moves them with translation, scale and alpha so they seem to
 * sit on a rotating sphere. setAdapter builds one unit-sphere point per item alongside its child,
 * and onLayout derives the radius from the view and child sizes. rotate() turns all points and
 * calls place(), which maps each point to its child's translation, scale, alpha and colour. A
 * frame runnable posted while attached keeps the sphere turning, and a drag past the touch slop
 * turns it by hand and sets the direction of the automatic turn. Points and children share
 * indexes.
 */
package com.alrovan.swplus.planet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A sphere of views that turns slowly by itself and follows a drag. The adapter's views are spread
 * evenly over the sphere; each is drawn larger and more opaque the nearer it is, and the adapter is
 * told its scale and alpha (onScaleAlpheChanged) and colour (onThemeColorChanged) as it turns. A tap
 * on a view tells the OnTagClickListener its position.
 */
public class SoulPlanetsView extends ViewGroup {
    /**
     * 40 ms between frames gives 25 frames a second, so the automatic turn of 0.01 radians a frame
     * comes to about 0.25 radians a second.
     */
    private static final long FRAME_MS = 40;
    /** Turn per frame when left alone, in radians. */
    private static final double AUTO_STEP = 0.01;
    /**
     * The colours given to the adapter for the nearest and farthest points; place() blends between
     * them by depth.
     */
    private static final int NEAR_COLOR = Color.WHITE;
    private static final int FAR_COLOR = Color.rgb(0x88, 0x88, 0x99);

    private PlanetAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /** Unit-sphere positions of the items, x, y, z each. */
    private double[][] points = new double[0][];
    /**
     * Sphere radius in pixels, set in onLayout; it is 0 before the first layout and when the
     * largest child is as big as the view.
     */
    private double radius;
    /** The current direction of the automatic turn (about the y and x axes). */
    private double stepY = AUTO_STEP;
    private double stepX = AUTO_STEP / 2;
    /**
     * Distance in pixels a finger must move from the down point before the gesture counts as a
     * drag; shorter moves leave taps to the children.
     */
    private final int touchSlop;
    /**
     * downX and downY keep where the touch began, for the slop test; lastX and lastY keep the
     * previous event, for the turn of each move.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * True from the moment a drag is intercepted until the finger lifts; the frame runnable skips
     * its automatic turn meanwhile.
     */
    private boolean dragging;
    /**
     * Set while attached; a frame that runs after detaching sees it false and stops reposting
     * itself.
     */
    private boolean running;

    /**
     * Runs on the UI thread through postDelayed and reposts itself every time, so it keeps going
     * until running is cleared or its callbacks are removed.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!dragging) {
                rotate(stepX, stepY);
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public SoulPlanetsView(Context context) {
        this(context, null);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Children scaled up to 1.5 times and translated out from the centre may reach past the
        // view's bounds; with clipping off they are drawn in full.
        setClipChildren(false);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Replaces the views with the adapter's, spread over the sphere. */
    public void setAdapter(PlanetAdapter adapter) {
        this.adapter = adapter;
        // The old children go along with the old points. Every position gets a new point and a new
        // view, so the sphere restarts from the spiral's orientation.
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        points = new double[count][];
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            // Fibonacci spiral: evenly spaced points from the top of the sphere to the bottom.
            double y = count == 1 ? 0 : 1 - 2.0 * i / (count - 1);
            // Radius of the horizontal circle at height y; the max keeps rounding from giving a
            // negative root. With 5 items y runs 1, 0.5, 0, -0.5, -1, and a single item sits at y
            // 0, which also avoids dividing by zero above.
            double r = Math.sqrt(Math.max(0, 1 - y * y));
            // Each step turns by the golden angle, about 2.4 radians, so neighbouring items land
            // far apart around the axis.
            double theta = Math.PI * (3 - Math.sqrt(5)) * i;
            points[i] = new double[]{Math.cos(theta) * r, y, Math.sin(theta) * r};
            View child = adapter.getView(getContext(), i, this, density);
            // An empty view stands in for a missing one so that child i still matches points[i].
            if (child == null) {
                child = new View(getContext());
            }
            // Captured per child so that each listener reports its own adapter position.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onItemClick(SoulPlanetsView.this, v, position);
                    }
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limits so each takes its own preferred size; onLayout uses
        // the largest of them.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no height limit, for example inside a scrolling parent, the view is made square.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int biggest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            biggest = Math.max(biggest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Keeps the largest child inside the view: a 600 by 400 view whose largest child is 80
        // pixels gets 400 / 2 - 80 / 2 = 160.
        radius = Math.max(0, Math.min(r - l, b - t) / 2.0 - biggest / 2.0);
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Every child is laid out centred and place() moves it only by translation, so turning
            // the sphere never needs a new layout.
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        place();
    }

    /** Turns the sphere by ax radians about the x axis and ay about the y axis. */
    private void rotate(double ax, double ay) {
        // Each point is first turned about the x axis, which changes y and z, and the result is
        // then turned about the y axis, which changes x and z. Both are rotations, so the points
        // stay on the unit sphere, and the turns build up in points from call to call.
        double sinX = Math.sin(ax);
        double cosX = Math.cos(ax);
        double sinY = Math.sin(ay);
        double cosY = Math.cos(ay);
        for (double[] p : points) {
            double y1 = p[1] * cosX - p[2] * sinX;
            double z1 = p[1] * sinX + p[2] * cosX;
            double x2 = p[0] * cosY + z1 * sinY;
            double z2 = -p[0] * sinY + z1 * cosY;
            p[0] = x2;
            p[1] = y1;
            p[2] = z2;
        }
        place();
    }

    private void place() {
        // Stops at the shorter of the two lists, so neither index runs past its end.
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            double[] p = points[i];
            // z is 1 at the front and -1 at the back: 1.5 times as large at the front, 0.75 at the back.
            float scale = (float) (3 / (3 - p[2]));
            if (adapter != null) {
                // Popularity adds that many percent: popularity 20 makes a front item 1.5 * 1.2 =
                // 1.8 times as large.
                scale *= 1 + adapter.getPopularity(i) / 100f;
            }
            // Alpha runs from 0.4 at the back (z = -1) through 0.7 at the side to 1.0 at the front
            // (z = 1).
            float alpha = (float) (0.4 + 0.6 * (p[2] + 1) / 2);
            child.setTranslationX((float) (p[0] * radius));
            child.setTranslationY((float) (p[1] * radius));
            // A higher translation Z for nearer children makes them draw over the farther ones.
            child.setTranslationZ((float) (p[2] * radius));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(alpha);
            if (adapter != null) {
                // The depth factor runs from 0 at the back to 1 at the front, so far items get
                // FAR_COLOR and near ones white.
                adapter.onThemeColorChanged(child, mix(FAR_COLOR, NEAR_COLOR, (float) ((p[2] + 1) / 2)), alpha);
                adapter.onScaleAlpheChanged(adapter.getPopularity(i), child, scale, alpha);
            }
        }
    }

    /**
     * Blends each channel on its own and drops alpha, since Color.rgb is opaque. At f = 0.5 the
     * red of 0x88 and 0xFF gives 136 + 119 * 0.5 = 195.5, and the cast truncates it to 195.
     */
    private static int mix(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only watches the gesture: a down records where it started, and a move past the slop
        // takes the rest of the gesture from the children. Until then taps reach the children's
        // click listeners.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // Keeps a scrolling parent from taking over the gesture once the sphere has
                    // it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gets the events after an interception, or when a touch lands where no child takes it.
        // Returning true keeps the rest of the gesture coming here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Before the first layout gives a radius nothing turns, which also avoids dividing
                // by zero.
                if (radius > 0) {
                    // Dragging sideways turns about the y axis, up and down about the x axis; the
                    // sphere then keeps turning the way it was dragged.
                    double ay = dx / radius;
                    // Example: a 30 pixel sideways move on a 150 pixel radius turns 0.2 radians
                    // about y and nothing about x.
                    double ax = -dy / radius;
                    rotate(ax, ay);
                    // The drag's direction scaled to AUTO_STEP: a purely sideways drag leaves
                    // stepX at 0 and stepY at 0.01, so the automatic turn keeps its speed but
                    // takes the new direction.
                    double len = Math.hypot(ax, ay);
                    if (len > 0) {
                        stepX = ax / len * AUTO_STEP;
                        stepY = ay / len * AUTO_STEP;
                    }
                }
                // Moves are measured from the previous event, not the down point, so each move
                // turns the sphere only by its own distance.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Lets the parent intercept again for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Removing the frame first keeps a repeated attach from leaving two frame loops posted.
        removeCallbacks(frame);
        postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    /** Told which view was tapped and its position in the adapter. */
    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}
