/*
 * Lays out a word-cloud wall of text labels around the view centre, then keeps repainting that
 * same layout. On each draw, onDraw takes the centre from the current size. If no items are
 * cached, drawLabelWall draws the first label as a large centred title and spreads the rest over
 * three widening ellipses. placeRect checks each candidate box against the boxes already stored in
 * items. Every drawn string is recorded with its colour, size and box, so later draws only repaint
 * through drawItems until setLabelList clears the cache and pads the new list.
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

public class LabelWallView extends View {

    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;
    /**
     * Lists shorter than this are padded by addList with repeats of their own entries; with 3
     * labels, 22 copies are appended to reach 25.
     */
    public int minLabelCount = 25; // 最小的标签个数
    public int sampleCount = 10;
    /**
     * Only its measured width at the current text size matters: that width is the ellipsize limit
     * for the title and every label.
     */
    public String sampleText = "最长六个字符点点点点点点"; // 用于计算截断宽度的样本字符串
    /**
     * Set by drawTitle and read by drawLabelWall to cap the x radius of the innermost ellipse.
     */
    public int titleWidth; // 中心点占用宽度
    /**
     * Title text size in pixels, written by drawTitle and reused by drawLabelWall to cap the
     * innermost y radius; drawLabel uses its own local size.
     */
    public float fontSize;
    public float ellipsisWidth; // 超长截断的宽度
    /**
     * Shared by every drawing step, so colour and text size are set again before each string is
     * drawn.
     */
    public Paint mPaint;
    /**
     * Sizes in sp; getFontSize picks from these, and for strings of four or more characters only
     * from the first half.
     */
    public int[] largeSizes = new int[] {16, 17, 18, 19};
    public int[] mediumSizes = new int[] {13, 14, 15};
    public int[] smallSizes = new int[] {11, 12, 13};
    public DisplayMetrics displayMetrics;
    public Random random;
    public String[] colors = {"#258EE8", "#FF38AC73", "#FFF09E26", "#FFEE9B21", "#FF456DDB"};
    /**
     * Copy of the list last passed to setLabelList before padding, compared by isSameList.
     */
    public List<String> oriLabelList = new ArrayList<>();
    /**
     * Padded list that is actually drawn; index 0 is the title and rings continue from drawnCount.
     */
    public List<String> labelList = new ArrayList<>();
    /**
     * Index in labelList of the next label to draw; drawLabels advances it by each ring's full
     * slot count.
     */
    public int drawnCount; // 已绘制的标签个数
    /**
     * Placed labels: their boxes are the obstacles for placement and their contents are replayed
     * by drawItems.
     */
    public List<Item> items = new ArrayList<>();
    /**
     * Spacing is drawn as minGap plus 0 to gapRange-1 pixels on each check; gapRange must be
     * positive because Random.nextInt rejects zero.
     */
    public int minGap;
    public int gapRange;

    public LabelWallView(Context context) {
        this(context, null);
    }

    public LabelWallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        random = new Random();
        displayMetrics = context.getResources().getDisplayMetrics();
        minGap = UIHelper.dpToPx(5.0F);
        gapRange = UIHelper.dpToPx(3.0F);
    }

    private String getColor(){
        return colors[random.nextInt(colors.length)];
    }
    /**
     * Inner class holding one placed string with the colour, pixel size and box it was drawn with;
     * rect.left and rect.bottom are the text origin and baseline.
     */
    public class Item {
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

    public void addItem(String str, int color, float fontSize, Rect rect) {
        items.add(new Item(str, color, fontSize, rect));
    }

    /**
     * Moves the candidate once to clear the first stored box it overlaps. It is accepted only if
     * it then keeps a random gap from every view edge and overlaps nothing. The argument itself is
     * moved and returned; otherwise null is returned so the caller can retry.
     */
    public Rect placeRect(Rect oriRect) {
        Rect rect = oriRect;
        if (intersectsAny(rect)) {
            Rect item = findIntersecting(new Rect(rect));
            if (item != null) {
                int gap = minGap + random.nextInt(gapRange); // 标签之间间距
                // Boxes above the centre stack on top of the hit box and others go below it, so
                // the wall grows outward; for a box 40 px tall, a hit top at 200 and gap 6, the
                // new top is 200 - 40 - 6 = 154.
                if (rect.centerY() < centerY) {
                    rect.offsetTo(rect.left, rect.top - rect.bottom + item.top - gap);// 落于中心点之上
                } else {
                    rect.offsetTo(rect.left, item.bottom + rect.top - rect.top + gap); // 落于中心点之下
                }
            }
        }
        // A fresh gap is drawn for the edge test; the second intersectsAny catches a shift that
        // lands on another box.
        int gap = minGap + random.nextInt(gapRange); // 标签之间间距
        if (rect.left - gap <= 0 || rect.right + gap > getWidth() || rect.top - gap < 0 || rect.bottom +
                gap >= getHeight() || intersectsAny(rect)) {
            return null;
        }
        return rect;
    }

    /**
     * 重绘已保存的标签
     * @param canvas 画布
     * @return 是否有已保存的标签
     */
    public boolean drawItems(Canvas canvas) {
        // Returning true tells onDraw a layout already exists, so the wall is not rebuilt or
        // re-randomised on later frames.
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
     * Draws labelList[0] at 23 sp, truncated and centred on the view centre, and stores its box so
     * labels avoid it; labelList must not be empty.
     */
    public void drawTitle(Canvas canvas) {
        String str = labelList.get(0);
        String textColor = "#ff456DDB";
        int color = Color.parseColor(textColor);
        mPaint.setColor(color);
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 23, displayMetrics);
        mPaint.setTextSize(fontSize);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);

        ellipsisWidth = mPaint.measureText(sampleText);
        // 截断
        CharSequence charSequence = TextUtils.ellipsize(str, new TextPaint(mPaint), ellipsisWidth,
                TextUtils.TruncateAt.END);

        titleWidth = (int) mPaint.measureText(charSequence.toString());

        int left = centerX - (titleWidth / 2);
        // A baseline half a font size below centerY centres the box vertically; with centerY 300
        // and fontSize 69, bottom is 334 and the top 265.
        int bottom = ((int) (centerY + (fontSize / 2)));

        Rect rect = new Rect(left, (int) (bottom - fontSize), titleWidth + left, bottom);
        canvas.drawText(charSequence.toString(), left, (float) bottom, mPaint);
        addItem(charSequence.toString(), color, fontSize, rect);

        // Index 0 is now used, so the first ring starts at labelList[1].
        drawnCount = 1;
    }

    /**
     * 绘制标签
     * @param canvas       画布
     * @param radiusX      椭圆x轴
     * @param radiusY      椭圆y轴
     * @param initialAngle 初始的角度
     * @param angleStep    角度步长
     * @param sizes        文字大小范围
     */
    public void drawLabels(Canvas canvas, int radiusX, int radiusY, int initialAngle, int angleStep, int[] sizes) {
        // The division is integer division, so ceil gets an already truncated value: 345 / 40
        // gives 8 slots, 360 / 30 gives 12 and 360 / 25 gives 14.
        int num = (int) Math.ceil((360 - Math.abs(initialAngle))/angleStep);
        // Stops at the end of the list, so a short list leaves later rings partly or wholly empty.
        for (int i = drawnCount, size = Math.min(labelList.size(), drawnCount + num); i < size ; i++) {
            String label = labelList.get(i);
            // Up to 11 attempts, each with a new random colour, size and gap; if all fail the
            // label is skipped but its angle step is still used.
            for (int times = 0; times <= 10; times++) {
                if (drawLabel(canvas, label, radiusX, radiusY, initialAngle, sizes)) {
                    break;
                }
            }
            initialAngle += angleStep;
        }
        drawnCount += num;
    }

    /**
     * 绘制标签墙
     * @param canvas 画布
     */
    public void drawLabelWall(Canvas canvas) {
        drawTitle(canvas);
        int halfW = viewWidth / 2;
        int halfH = viewHeight / 2;
        int largeW =  halfW / 3;
        int mediumW = halfW / 3;
        int smallW = halfW / 3;
        int largeH =  halfH / 3;
        int mediumH = halfH / 3;
        // With a 1080 x 600 view, titleWidth 300 and fontSize 69: A1 = min(180, 300) = 180, B1 =
        // min(100, 69) = 69, A2 = 360, B2 = 169, A3 = 450 and B3 = 259.
        int A1 = Math.min(largeW, titleWidth);
        int B1 = (int) Math.min(largeH, fontSize);
        int A2 = A1 + mediumW;
        int B2 = B1 + mediumH;
        int A3 = A2 + smallW / 2;
        int B3 = B2 + smallW / 2;

        // The three rings share drawnCount, so each continues in labelList where the previous one
        // stopped.
        drawLabels(canvas, A1, B1, 15, 40, largeSizes);
        drawLabels(canvas, A2, B2, 0, 30, mediumSizes);
        drawLabels(canvas, A3, B3, 0, 25, smallSizes);
    }

    /**
     * 绘制单个标签
     *
     * @param canvas           画布
     * @param str              文字
     * @param radiusX          椭圆x轴
     * @param radiusY          椭圆y轴
     * @param initialAngle     初始的角度
     * @param sizes            文字大小范围
     * @return boolean         是否成功绘制
     */
    public boolean drawLabel(Canvas canvas, String str, int radiusX, int radiusY, int initialAngle, int[] sizes) {
        // 随机颜色
        String textColor = getColor();
        // Picks a random colour and size, then truncates the string and positions it on the
        // ellipse at initialAngle. It clamps the box inside the view and asks placeRect for a free
        // spot. It returns false without drawing when none is found.
        int color = Color.parseColor(textColor);
        mPaint.setColor(color);
        // 随机大小
        float fontSize = getFontSize(str.length(), sizes);
        mPaint.setTextSize(fontSize);

        ellipsisWidth = mPaint.measureText(sampleText);
        // 截断
        CharSequence charSequence = TextUtils.ellipsize(str, new TextPaint(mPaint), ellipsisWidth,
                TextUtils.TruncateAt.END);

        int strWidth = (int) mPaint.measureText(charSequence.toString());
        // 从中心点由里向外绘制
        int x = centerX + (int) (Math.cos(Math.toRadians(initialAngle)) * radiusX) - strWidth / 2;
        int y = centerY - computePoint(radiusX, radiusY, initialAngle).y;
        int gap = minGap + random.nextInt(gapRange); // 标签之间间距
        // These clamps pull the box back inside the view before the overlap test, so edge labels
        // slide inward rather than fail at once.
        if (x - gap <= 0) {
            x = gap;
        }
        if (x + strWidth + gap >= getWidth()) {
            x = getWidth() - strWidth - gap;
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        if (y - fontSize - gap <= 0) {
            y = (int) (gap + fontSize);
        }
        if (y + Math.ceil(fm.descent + fontSize) + gap >= getHeight()) {
            y = (int) (getHeight() - Math.ceil(fm.descent + fontSize) + gap);
        }


        // The box spans one font size above the baseline y; descenders below the baseline lie
        // outside it.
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
     * @param radiusX1 椭圆x轴
     * @param radiusY2 椭圆y轴
     * @param angle    角度
     */
    public Point computePoint(int radiusX1, int radiusY2, int angle) {
        // Uses the polar form of an ellipse, r = ab / sqrt((a sin θ)^2 + (b cos θ)^2), truncated
        // to an int, and returns offsets from the origin; for a = 100 and b = 50 at 90 degrees, r
        // = 50 and the point is (0, 50).
        Point point = new Point();
        int x0 = 0;
        int y0 = 0;
        //角弧度
        double radian = Math.toRadians(angle);
        //目标点
        double fx = 0.0d;
        double fy = 0.0d;

        double ab = radiusX1 * radiusY2;
        double radius = ab / Math.sqrt(Math.pow(radiusX1 * Math.sin(radian), 2) + Math.pow(radiusY2 * Math.cos(radian), 2));
        radius = (int) radius;

        fx = x0 + Math.cos(radian) * radius;
        fy = y0 + Math.sin(radian) * radius;

        point.x = (int) fx;
        point.y =  (int) fy;
        return point;
    }

    /**
     * 获取随机文字大小
     * @param len 长度
     * @param sizes 随机大小数组
     * @return  float
     */
    public float getFontSize(int len, int[] sizes) {
        // For strings of four or more characters only the first sizes.length / 2 entries are used:
        // 16 or 17 from largeSizes, only the first entry of a three-entry set; shorter strings may
        // get any entry.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizes[random.nextInt(len >= 4 ? sizes.length / 2 : sizes.length)], displayMetrics);
    }

    public boolean intersectsAny(Rect rect) {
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
    public Rect findIntersecting(Rect rect) {
        for (Item item : items) {
            if (Rect.intersects(rect, item.rect)) {
                return item.rect;
            }
        }
        return null;
    }

    /**
     * Size and centre are refreshed on every frame, but once items exist only the cached layout is
     * repainted, so a size change does not move labels.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        L.e("onDraw---6756756");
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
     * @param dataList 数据
     * @return 是否相同
     */
    public boolean isSameList(List<String> dataList) {
        // Compares size and membership only, so order and repeat counts are ignored: [a, a, b] and
        // [a, b, b] count as the same.
        if (dataList.size() != oriLabelList.size()) {
            return false;
        }

        return dataList.containsAll(oriLabelList);
    }

    public void addList(List<String> dataList) {
        // 填充数据
        if (!dataList.isEmpty() && dataList.size() < minLabelCount) {
            // Appends repeats of the list's own entries, cycling from the first, until it holds
            // minLabelCount items; an empty list or one already long enough is left as is. The
            // argument is changed in place.
            List<String> addList = new ArrayList<>();
            int currentSize = dataList.size();
            for (int i = 0; i < (minLabelCount - currentSize); i++) {
                addList.add(dataList.get(i % dataList.size()));
            }
            dataList.addAll(addList);
        }
    }

    public void setLabelList(List<String> dataList) {
        // Clearing items makes the next onDraw build a fresh layout; the caller still has to
        // trigger that redraw.
        items.clear();
        oriLabelList.clear();
        oriLabelList.addAll(dataList);

        labelList.clear();
        labelList.addAll(dataList);
        addList(labelList);
    }

}
