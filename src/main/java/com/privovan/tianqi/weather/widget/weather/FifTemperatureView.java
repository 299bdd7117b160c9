/*
 * Draws one column of a temperature curve: a point image at the horizontal center, a label of the
 * current temperature with a degree sign, and a curve from each side edge in to the point. setData
 * stores the temperatures, dash style, label side and line color and calls invalidate. onDraw
 * draws the side lines, then the point, then the label. valueToY scales a temperature into the
 * height while leaving textOffset free at the top or bottom for the label, as labelAbove chooses.
 * A side whose neighbor temperature is 888 gets no line, and dashStyle picks which side is dashed.
 */
package com.privovan.tianqi.weather.widget.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privovan.tianqi.R;

import app.scalemodel.BigFontHelper;
import app.ui.support.ScreenUtils;

/**
 * 描述：温度信息，带点和文字
 */
public class FifTemperatureView extends View {
    private Paint fillPaint;
    private Paint linePaint, textPaint;

    private int currentY, iconSize;
    /**
     * Room kept free for the label, set to 30 dp in initPaints.
     */
    private int textOffset;
    /**
     * When true, the free room is at the bottom and the label is drawn below the point; when
     * false, the room is at the top and the label is drawn above it.
     */
    private boolean labelAbove;
    private int maxValue = 1;
    private int minValue = 0;
    private int currentTemp = 0, leftTemp = 0, rightTemp = 0;
    private int dashStyle = 0;
    private Drawable pointDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_char_point);
    private int lineWidth;

    private int valueToY(int temperature) {
        int y = 0;
        try {
            // With labelAbove true, rows run from iconSize/2 at max to height - textOffset -
            // iconSize/2 at min; otherwise from textOffset + iconSize/2 to height - iconSize/2.
            // Example, height 200, textOffset 60, iconSize 36, range 0 to 10, temp 5, labelAbove
            // false: 200 - 104*5/10 = 148, then 148 - 18 = 130.
            if (labelAbove)
                y = getHeight() - (getHeight() - textOffset - iconSize) * (temperature - minValue) / (maxValue - minValue) - textOffset;
            else
                y = getHeight() - (getHeight() - textOffset - iconSize) * (temperature - minValue) / (maxValue - minValue);
            // Taking half the icon off keeps the square icon centered on this row inside the view
            // at both ends of the range.
            y -= iconSize / 2;
        } catch (Exception ignored) {
        }
        // If max equals min the division throws, the exception is swallowed, and 0 is returned,
        // which puts the point on the top edge.
        return y;
    }

    public FifTemperatureView(Context context) {
        this(context, null);
    }

    public FifTemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FifTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    //绘制实时温度
    private void drawCurrentLabel(Canvas canvas) {
        currentY = valueToY(currentTemp);
        int posX = getWidth() / 2;
        int size = iconSize / 2;
        pointDrawable.setBounds(posX - size, currentY - size, posX + size, currentY + size);
        pointDrawable.draw(canvas);
        // The text is centered by shifting x left by half its measured width; the y passed to
        // drawText is the baseline.
        String tp = currentTemp + "°";
        // The baseline goes two thirds of textOffset below the point's center, or one third above
        // it; with textOffset 90 px that is 60 px below or 30 px above.
        if (labelAbove)
            canvas.drawText(tp, posX - textPaint.measureText(tp) / 2, currentY + textOffset * 2 / 3, textPaint);
        else
            canvas.drawText(tp, posX - textPaint.measureText(tp) / 2, currentY - textOffset / 3, textPaint);
    }

    //连接线
    private void drawConnectLines(Canvas canvas) {
        currentY = valueToY(currentTemp);
        //左
        if (leftTemp != 888) {
            // One paint draws both sides, so the path effect is set again before each side: style
            // 1 dashes the left side, style 0 dashes the right, and any other value leaves both
            // solid.
            if (dashStyle == 1) {
                // Dashes are 15 px on and 15 px off, starting at phase 0.
                linePaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
            } else {
                linePaint.setPathEffect(null);
            }
            // The left edge starts halfway between the two rows, so a left neighbor given the
            // swapped pair, at the same height and range, ends at the same row.
            int leftY = (valueToY(leftTemp) + currentY) / 2;
            int stopX = getWidth() / 2, stopY = currentY;
            if (currentTemp != leftTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(0, leftY);
                // The control point is midway between edge and center on the point's row, so the
                // curve meets the point level.
                path.quadTo((stopX + 0) / 2, stopY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(0, leftY, stopX, stopY, linePaint);
            }
        }
        //右
        if (rightTemp != 888) {
            if (dashStyle == 0) {
                linePaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
            } else {
                linePaint.setPathEffect(null);
            }
            int startX = getWidth() / 2, startY = currentY;
            int stopX = getWidth(), stopY = (valueToY(rightTemp) + currentY) / 2;
            if (currentTemp != rightTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(startX, startY);
                // The control point is at three quarters of the width, the middle of the right
                // half, so the curve leaves the point level.
                path.quadTo(stopX - startX / 2, startY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }

    private void initSizes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FifTemperatureView);
        // Falls back to a 2 dp line width and a 12 dp point size when the layout gives none.
        lineWidth = ta.getDimensionPixelSize(0, ScreenUtils.dpToPx(context, 2.0F));
        iconSize = ta.getDimensionPixelSize(1, ScreenUtils.dpToPx(context, 12.0F));
        ta.recycle();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        initSizes(context, attrs);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        fillPaint = new Paint();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // This has to come after linePaint is created, since setLineWidth writes to it.
        setLineWidth(lineWidth);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#1e89ff"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textOffset = ScreenUtils.instance.dpToPx(30f);
        updateTextSize();
    }

    private void updateTextSize() {
        // The label is 17 dp, or 19 dp when the app's big font mode is on.
        float textSizeDp = 17;
        if (BigFontHelper.instance.isBigFontModelOn())//是否开启大字体模式
            textSizeDp = 19;
        if (textPaint != null)
            textPaint.setTextSize(ScreenUtils.instance.dpToPx(textSizeDp));
    }

    public void setData(String color, int max, int min, int left, int temp, int right, int style, boolean above) {
        leftTemp = left;
        maxValue = max;
        minValue = min;
        currentTemp = temp;
        rightTemp = right;
        dashStyle = style;
        labelAbove = above;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; only the
        // line takes this color, while the label keeps its fixed one.
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawConnectLines(canvas);
        drawCurrentLabel(canvas);
    }

    public void setLineWidth(float w) {
        linePaint.setStrokeWidth(w);
    }

    public void setPointResource(int id) {
        try {
            // A failed lookup falls back to the default point image; no redraw is requested, so a
            // new image shows at the next draw.
            pointDrawable = ContextCompat.getDrawable(getContext(), id);
        } catch (Exception e) {
            pointDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_char_point);
            e.printStackTrace();
        }
    }
}
