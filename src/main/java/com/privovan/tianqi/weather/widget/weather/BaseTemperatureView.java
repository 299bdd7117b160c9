/*
 * Draws one column of a temperature curve: a point image at the horizontal center, at a height
 * scaled from the current temperature between min and max, with a curve from each side edge in to
 * the point. setData stores the temperatures and colors and calls invalidate. onDraw then draws
 * the connecting lines first and the point second, so the point sits over the lines. Both steps
 * recompute the row through valueToY from the current view height, so positions are right only
 * once layout has sized the view. A side whose neighbor temperature is 888 gets no line.
 */
package com.privovan.tianqi.weather.widget.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privovan.tianqi.R;

import app.ui.support.ScreenUtils;

/**
 * 描述：温度，带上点
 */
public class BaseTemperatureView extends View {
    private Paint fillPaint;
    private Paint linePaint;
    /**
     * Both draw steps write this and each recomputes it first, so it only holds the row for the
     * frame being drawn.
     */
    private int currentY;

    private int maxValue = 1;
    private int minValue = 0;
    private int currentTemp = 0;//当前
    private int rightTemp = 0;
    private int leftTemp = 0;
    private boolean dashed = false;
    /**
     * Field initializers run after the View superclass constructor, so getContext() is already set
     * here.
     */
    private Drawable pointDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_char_point);


    //底部margin，顶部margin，圆点偏移
    private int bottomMargin = 8, topMargin = 20, pointOffset = 5;
    //波形线粗细
    private int lineWidth = 4;
    /**
     * initAttributes replaces both sizes with the layout attributes, falling back to 4 px;
     * iconSize is the side of the square point image.
     */
    private int iconSize = 4;

    /**
     * Maps a temperature to a pixel row. The max sits topMargin below the top and the min sits
     * bottomMargin above the bottom, and both are raised by pointOffset. For example, with height
     * 100, margins 20/8, min 0, max 10 and temp 5: 100 - 8 - 72*5/10 - 5 = 51. If max equals min,
     * the row halfway between the two margins is used.
     */
    private int valueToY(int temperature) {
        int y = 0;
        if (maxValue == minValue) {
            return getHeight() - bottomMargin - (getHeight() - topMargin - bottomMargin) / 2 - pointOffset;
        }
        try {
            // The product is taken before the division so integer math keeps precision: 72*5/10
            // gives 36, while 72*(5/10) would give 0.
            y = getHeight() - bottomMargin - (getHeight() - topMargin - bottomMargin) * (temperature - minValue) / (maxValue - minValue) - pointOffset;
        } catch (Exception ignored) {
        }
        return y;
    }

    public BaseTemperatureView(Context context) {
        this(context, null);
    }

    public BaseTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BaseTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    //绘制当前温度圆
    private void drawCurrentPoint(Canvas canvas) {
        currentY = valueToY(currentTemp);
        int posX = getWidth() / 2;
        int size = iconSize / 2;
        pointDrawable.setBounds(posX - size, currentY - size, posX + size, currentY + size);
        pointDrawable.draw(canvas);
    }

    //连接线，温度为888时不画该侧
    private void drawConnectLines(Canvas canvas) {
        currentY = valueToY(currentTemp);
        //左
        if (leftTemp != 888) {
            // The line starts on the left edge halfway between the two rows, so with equal height
            // and range a left neighbor given the swapped pair ends its right side at this same
            // row.
            int leftY = (valueToY(leftTemp) + currentY) / 2;
            int stopX = getWidth() / 2, stopY = currentY;
            if (currentTemp != leftTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(0, leftY);
                // The control point sits halfway between the edge and the center, on the point's
                // row, so the curve reaches the point running level; with width 200 it is (50,
                // currentY).
                path.quadTo((stopX + 0) / 2, stopY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                // Equal temperatures put leftY on currentY, so a straight level line is enough.
                canvas.drawLine(0, leftY, stopX, stopY, linePaint);
            }
        }
        //右
        if (rightTemp != 888) {
            int startX = getWidth() / 2, startY = currentY;
            int stopX = getWidth(), stopY = (valueToY(rightTemp) + currentY) / 2;
            if (currentTemp != rightTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(startX, startY);
                // stopX - startX/2 is three quarters of the width, the middle of the right half:
                // width 200 gives 200 - 50 = 150.
                path.quadTo(stopX - startX / 2, startY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }

    private void initPaints(Context context, AttributeSet attrs) {
        fillPaint = new Paint();
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor("#FFFF8000"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseTemperatureView);
        // Indices 0 and 1 are positions in the BaseTemperatureView styleable, read as pixel sizes;
        // recycle hands the array back for reuse.
        lineWidth = ta.getDimensionPixelSize(0, 4);
        iconSize = ta.getDimensionPixelSize(1, 4);
        ta.recycle();
        // The margins are set in dp here, replacing the field defaults, while pointOffset stays 5
        // px; initPaints comes last because it reads lineWidth.
        bottomMargin = ScreenUtils.instance.dpToPx(4f);
        topMargin = ScreenUtils.instance.dpToPx(10f);
        initPaints(context, attrs);
    }

    public void setData(int color, int max, int min, int left, int temp, int right, boolean isDash) {
        leftTemp = left;
        maxValue = max;
        minValue = min;
        dashed = isDash;
        currentTemp = temp;
        rightTemp = right;
        // The stroke width is reset to lineWidth here, which undoes any earlier setLineWidth call.
        fillPaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setPathEffect(null);
        linePaint.setStrokeWidth(lineWidth);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawConnectLines(canvas);
        drawCurrentPoint(canvas);
    }

    public void setLineWidth(float w) {
        // No redraw is requested, and the next setData puts the width back to lineWidth.
        linePaint.setStrokeWidth(w);
    }
}
