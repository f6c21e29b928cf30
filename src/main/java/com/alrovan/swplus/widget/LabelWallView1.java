/*
 * Builds a centred label wall from a warmer three-colour palette with a wider random gap, and
 * keeps its cached layout when setLabelList gets equal data. onDraw sets the centre from the
 * current size and repaints items if any are cached. Otherwise drawTitle, drawLabelWall,
 * drawLabels and drawLabel lay out the title and three elliptical rings, with placeRect checking
 * each candidate box against items. Layout state lives in items and drawnCount, and only
 * setLabelList with different data clears items.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LabelWallView1 extends View {
    /**
     * padList tops lists up to this many entries by repetition.
     */
    public static final int minLabelCount = 25; // 最小的标签个数
    public static final int sampleCount = 10;
    /**
     * Measured at the current text size to get the truncation width for the title and labels.
     */
    public static final String sampleText = "最长六个字符点点点点点点"; // 用于计算截断宽度的样本字符串
    /**
     * Text sizes in sp for the inner, middle and outer rings; randomFontSize picks from them.
     */
    public static final int[] largeSizes = new int[]{16, 17, 18, 19};
    public static final int[] mediumSizes = new int[]{13, 14, 15};
    public static final int[] smallSizes = new int[]{11, 12, 13};
    /**
     * The first entry is listed twice, so getColor returns that colour with probability 2/3.
     */
    public static final String[] colors = {"#FFC877", "#FFC877", "#FFE8BC"};
    /**
     * One paint serves the title and every label, so each draw sets colour and size first.
     */
    public final Paint mPaint;
    public final int minGap;
    /**
     * Exclusive upper bound of the random extra spacing; Random.nextInt throws if this is not
     * positive.
     */
    public final int gapRange;
    public final DisplayMetrics displayMetrics;
    public final Random random;
    public final List<String> labelList = new ArrayList<>();
    /**
     * Placed labels in drawing order, serving as the overlap map for placement and as the replay
     * cache for drawItems.
     */
    public final List<Item> items = new ArrayList<>();
    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;
    public int titleWidth; // 中心点占用宽度
    public float fontSize;
    public float ellipsisWidth; // 超长截断的宽度
    /**
     * Holds the exact list object last given to setLabelList, not a copy, so the caller's later
     * changes are seen by isSameList.
     */
    public List<String> oriLabelList = new ArrayList<>();
    /**
     * Next labelList index to draw; set to 1 by drawTitle and grown by each ring's full slot
     * count.
     */
    public int drawnCount; // 已绘制的标签个数

    public LabelWallView1(Context context) {
        this(context, null);
    }

    public LabelWallView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelWallView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        random = new Random();
        displayMetrics = context.getResources().getDisplayMetrics();
        minGap = UIHelper.dpToPx(5.0F);
        gapRange = UIHelper.dpToPx(4.0F);
    }

    private String getColor() {
        return colors[random.nextInt(colors.length)];
    }

    public final void addItem(String str, int color, float fontSize, Rect rect) {
        items.add(new Item(str, color, fontSize, rect));
    }

    /**
     * If the candidate overlaps a stored box, it is shifted once vertically away from the centre
     * past that box. It must then clear all edges by a new random gap and overlap nothing, else
     * null is returned. The passed Rect is moved in place.
     */
    public final Rect placeRect(Rect oriRect) {
        Rect rect = oriRect;
        if (intersectsAny(rect)) {
            Rect item = findIntersecting(new Rect(rect));
            if (item != null) {
                int gap = minGap + random.nextInt(gapRange); // 标签之间间距
                if (rect.centerY() < centerY) {
                    // The new top is item.top minus this box's height minus gap, so the bottom
                    // ends gap pixels above the hit box; below the centre the top goes gap pixels
                    // under the hit box's bottom.
                    rect.offsetTo(rect.left, item.top - rect.bottom + rect.top - gap);// 落于中心点之上
                } else {
                    rect.offsetTo(rect.left, item.bottom + rect.top - rect.top + gap); // 落于中心点之下
                }
            }
        }
        int gap = minGap + random.nextInt(gapRange); // 标签之间间距
        if (rect.left - gap <= 0 || rect.right + gap > getWidth() || rect.top - gap < 0 || rect.bottom +
                gap >= getHeight() || intersectsAny(rect)) {
            return null;
        }
        return rect;
    }

    /**
     * Repaints stored labels with their own colour and size at their left and baseline; true means
     * a layout exists and is not rebuilt.
     */
    public final boolean drawItems(Canvas canvas) {
        if (!items.isEmpty()) {
            for (Item item : items) {
                mPaint.setColor(item.color);
                mPaint.setTextSize(item.fontSize);
                canvas.drawText(item.str, item.rect.left, item.rect.bottom, mPaint);
            }
            return true;
        }
        return false;
    }

    /**
     * Needs a non-empty labelList, which onDraw checks. Writes fontSize and titleWidth, which
     * drawLabelWall uses to size the first ring.
     */
    public final void drawTitle(Canvas canvas) {
        String str = labelList.get(0);
        String textColor = "#FFE8BC";
        int color = Color.parseColor(textColor);
        mPaint.setColor(color);
        // Resetting the style keeps the title filled and stroked whatever earlier drawing left on
        // the shared paint.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23, displayMetrics);
        mPaint.setTextSize(fontSize);

        ellipsisWidth = mPaint.measureText(sampleText);
        // 截断
        CharSequence charSequence = TextUtils.ellipsize(str, new TextPaint(mPaint), ellipsisWidth, TextUtils.TruncateAt.END);

        titleWidth = (int) mPaint.measureText(charSequence.toString());

        int left = centerX - (titleWidth / 2);
        // The baseline sits fontSize / 2 below centerY so the title box straddles the centre, and
        // left is titleWidth / 2 before centerX.
        int bottom = ((int) (centerY + (fontSize / 2)));

        Rect rect = new Rect(left, (int) (bottom - fontSize), titleWidth + left, bottom);
        canvas.drawText(charSequence.toString(), left, (float) bottom, mPaint);
        addItem(charSequence.toString(), color, fontSize, rect);

        drawnCount = 1;
    }

    /**
     * 绘制标签
     *
     * @param radiusX      椭圆x轴
     * @param radiusY      椭圆y轴
     * @param initialAngle 初始的角度
     */
    public final void drawLabels(Canvas canvas, int radiusX, int radiusY,
                            int initialAngle, int angleStep, int[] sizes) {
        // Integer division comes before ceil: angle 15 with step 40 gives 345 / 40 = 8 slots.
        int num = (int) Math.ceil((360 - Math.abs(initialAngle)) / angleStep);
        for (int i = drawnCount, size = Math.min(labelList.size(), drawnCount + num); i < size; i++) {
            String label = labelList.get(i);
            // Each retry re-rolls colour, size and gap, so a later attempt may fit where an
            // earlier one did not; after 11 misses the label is dropped.
            for (int times = 0; times <= 10; times++) {
                if (drawLabel(canvas, label, radiusX, radiusY, initialAngle, sizes)) {
                    break;
                }
            }
            // The angle advances one step per label whether or not it was placed.
            initialAngle += angleStep;
        }
        // Adds the full slot count even when the list ran out, so drawnCount may exceed
        // labelList.size(), and the next ring's loop then runs zero times.
        drawnCount += num;
    }

    /**
     * 绘制标签墙
     *
     * @param canvas canvas
     */
    public final void drawLabelWall(Canvas canvas) {
        drawTitle(canvas);
        int halfW = viewWidth / 2;
        int halfH = viewHeight / 2;
        int largeW = halfW / 3;
        int mediumW = halfW / 3;
        int smallW = halfW / 3;
        int largeH = halfH / 3;
        int mediumH = halfH / 3;
        // With a 720 x 1280 view, titleWidth 250 and fontSize 69: A1 = 120, B1 = 69, A2 = 240, B2
        // = 282, A3 = 300 and B3 = 342, since both outer radii add half of smallW.
        int A1 = Math.min(largeW, titleWidth);
        int B1 = (int) Math.min(largeH, fontSize);
        int A2 = A1 + mediumW;
        int B2 = B1 + mediumH;
        int A3 = A2 + smallW / 2;
        int B3 = B2 + smallW / 2;

        drawLabels(canvas, A1, B1, 15, 40, largeSizes);
        drawLabels(canvas, A2, B2, 0, 30, mediumSizes);
        drawLabels(canvas, A3, B3, 0, 25, smallSizes);
    }

    /**
     * 绘制单个标签
     *
     * @param canvas       画布
     * @param str          文字
     * @param radiusX      椭圆x轴
     * @param radiusY      椭圆y轴
     * @param initialAngle 初始的角度
     * @param sizes        文字大小范围
     * @return boolean 是否成功绘制
     */
    public final boolean drawLabel(Canvas canvas, String str, int radiusX, int radiusY,
                              int initialAngle, int[] sizes) {
        // 随机颜色
        String textColor = getColor();
        // Colour and size are re-rolled on every call, so each retry from drawLabels is a fresh
        // attempt; returns false when placeRect finds no free spot.
        int color = Color.parseColor(textColor);
        mPaint.setColor(color);
        // 随机大小
        float fontSize = randomFontSize(str.length(), sizes);
        mPaint.setTextSize(fontSize);

        ellipsisWidth = mPaint.measureText(sampleText);
        // 截断
        CharSequence charSequence = TextUtils.ellipsize(str, new TextPaint(mPaint), ellipsisWidth,
                TextUtils.TruncateAt.END);

        int strWidth = (int) mPaint.measureText(charSequence.toString());
        // 从中心点由里向外绘制
        int x = centerX + (int) (Math.cos(Math.toRadians(initialAngle)) * radiusX) - strWidth / 2;
        // Subtracting the ellipse y offset from centerY puts angles between 0 and 180 degrees
        // above the centre.
        int y = centerY - computePoint(radiusX, radiusY, initialAngle).y;
        int gap = minGap + random.nextInt(gapRange); // 标签之间间距
        if (x - gap <= 0) {
            x = gap;
        }
        if (x + strWidth + gap >= getWidth()) {
            x = getWidth() - strWidth - gap;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Keeps gap plus one font size above the baseline so the box top stays inside the view.
        if (y - fontSize - gap <= 0) {
            y = (int) (gap + fontSize);
        }
        if (y + Math.ceil(fm.descent + fontSize) + gap >= getHeight()) {
            y = (int) (getHeight() - Math.ceil(fm.descent + fontSize) + gap);
        }


        // The box top is the baseline minus the font size; left and bottom double as the drawText
        // origin.
        Rect rect = new Rect(x, (int) (y - fontSize), strWidth + x, y);
        rect = placeRect(rect);
        if (rect == null) {
            return false;
        }
        canvas.drawText(charSequence.toString(), rect.left, rect.bottom, mPaint);
        addItem(charSequence.toString(), color, fontSize, rect);
        return true;
    }

    /**
     * 椭圆求点坐标
     *
     * @param a     椭圆x轴
     * @param b     椭圆y轴
     * @param angle 角度
     * @return Point
     */
    public final Point computePoint(int a, int b, int angle) {
        // For a = 180 and b = 69 at 0 degrees, sin is 0 and cos is 1, so r = 12420 / 69 = 180 and
        // the point is (180, 0).
        Point point = new Point();
        int x0 = 0;
        int y0 = 0;
        //角弧度
        double radian = Math.toRadians(angle);
        //目标点
        double fx;
        double fy;

        double ab = a * b;
        double radius = ab / Math.sqrt(Math.pow(a * Math.sin(radian), 2) + Math.pow(b * Math.cos(radian), 2));
        radius = (int) radius;

        fx = x0 + Math.cos(radian) * radius;
        fy = y0 + Math.sin(radian) * radius;

        point.x = (int) fx;
        point.y = (int) fy;
        return point;
    }

    /**
     * 获取随机文字大小
     *
     * @param len   长度
     * @param sizes 随机大小数组
     * @return float
     */
    public final float randomFontSize(int len, int[] sizes) {
        // Strings of length 4 or more choose from the first sizes.length / 2 entries: 2 of 4 for
        // large, 1 of 3 for medium and small.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizes[random.nextInt(len >= 4 ? sizes.length / 2 : sizes.length)], displayMetrics);
    }

    public final boolean intersectsAny(Rect rect) {
        for (Item item : items) {
            if (Rect.intersects(rect, item.rect)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored box of the first overlapping item in insertion order, or null.
     */
    public final Rect findIntersecting(Rect rect) {
        for (Item item : items) {
            if (Rect.intersects(rect, item.rect)) {
                return item.rect;
            }
        }
        return null;
    }

    /**
     * Once items exist, frames only replay them, so resizing the view does not re-layout the wall.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        L.e("onDraw---12313");
        if (labelList != null) {
            if (labelList.isEmpty()) return;
            viewWidth = getWidth();
            viewHeight = getHeight();
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;
            if (drawItems(canvas)) { // 如果可以绘制则不执行接下来的方法
                return;
            }
            drawLabelWall(canvas);
        }
    }

    /**
     * 是否为相同数据
     *
     * @param dataList 数据
     * @return boolean
     */
    public final boolean isSameList(List<String> dataList) {
        // Size plus containsAll ignores order and repeat counts, so lists with the same entries in
        // different multiplicities can match.
        if (dataList.size() != oriLabelList.size()) {
            return false;
        }

        return (dataList.containsAll(oriLabelList));
    }

    /**
     * 改变List数据 不足固定数量，填充数据
     *
     * @param dataList 数据
     */
    public final void padList(List<String> dataList) {
        // 填充数据
        if (!dataList.isEmpty() && dataList.size() < minLabelCount) {
            // Ten labels get 15 appended copies, entries 0 to 9 and then 0 to 4, reaching 25.
            List<String> addList = new ArrayList<>();
            int currentSize = dataList.size();
            for (int i = 0; i < (minLabelCount - currentSize); i++) {
                addList.add(dataList.get(i % dataList.size()));
            }
            dataList.addAll(addList);
        }
    }

    public void setLabelList(List<String> dataList) {
        // Equal data keeps items, so the next draw replays the old layout instead of
        // re-randomising it.
        if (!isSameList(dataList)) { // 如果是相同的数据则不做 初始化操作
            items.clear();
        }
        oriLabelList = dataList;

        // labelList is rebuilt from the input and padded on every call, while oriLabelList keeps
        // the unpadded input.
        labelList.clear();
        labelList.addAll(dataList);
        padList(labelList);
    }

    /**
     * Static nested holder for one drawn label; rect serves both for overlap tests and as the text
     * origin.
     */
    public static class Item {
        public String str;
        public int color;
        public float fontSize;
        public Rect rect;

        public Item(String str, int color, float fontSize, Rect rect) {
            this.str = str;
            this.color = color;
            this.fontSize = fontSize;
            this.rect = rect;
        }
    }

}
