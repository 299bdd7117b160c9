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
 * 描述：温度连线view，带点
 */
public class TemperatureLineView extends View {
    private Paint fillPaint;
    private Paint linePaint;
    private int currentY;

    private int maxValue = 1;
    private int minValue = 0;
    private int currentTemp = 0;//当前
    private int rightTemp = 0;
    private int leftTemp = 0;
    private int alpha = 0;
    private Drawable pointDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_char_point);


    private int lineWidth;
    private int iconSize;


    /**
     * Point centres run from iconSize/2 for the max to height - iconSize/2 for the min, so the
     * icon stays inside the view. For example, with height 120, iconSize 24, min 0, max 10 and
     * temp 5: 120 - 96*5/10 - 12 = 60. If max equals min, y stays 0.
     */
    private int valueToY(int temperature) {
        int y = 0;
        try {
            y = getHeight() - (getHeight() - iconSize) * (temperature - minValue) / (maxValue - minValue) - iconSize / 2;
        } catch (Exception ignored) {
        }
        return y;
    }

    public TemperatureLineView(Context context) {
        this(context, null);
    }

    public TemperatureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TemperatureLineView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    //连接线
    private void drawConnectLines(Canvas canvas) {
        currentY = valueToY(currentTemp);
        //左
        if (leftTemp != 888) {
            // This runs after setColor, so full opacity replaces any alpha in the color string.
            // The path effect is cleared because the paint is shared.
            linePaint.setAlpha(255);
            linePaint.setPathEffect(null);
            // 888 on either side skips that side. The end meets the midpoint between the
            // neighbour's row and the current row.
            int leftY = (valueToY(leftTemp) + currentY) / 2;
            int stopX = getWidth() / 2, stopY = currentY;
            if (currentTemp != leftTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(0, leftY);
                path.quadTo((stopX + 0) / 2, stopY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(0, leftY, stopX, stopY, linePaint);
            }
        }
        //右
        if (rightTemp != 888) {
            linePaint.setAlpha(255);
            linePaint.setPathEffect(null);
            int startX = getWidth() / 2, startY = currentY;
            int stopX = getWidth(), stopY = (valueToY(rightTemp) + currentY) / 2;
            if (currentTemp != rightTemp) {//正常贝塞尔
                Path path = new Path();
                path.moveTo(startX, startY);
                path.quadTo(stopX - startX / 2, startY, stopX, stopY);
                canvas.drawPath(path, linePaint);
            } else {
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }
    }

    private void initSizes(Context context, AttributeSet attrs) {
        // Reads FifTemperatureView's styleable, so both views take the same XML attributes.
        // Defaults are 2 dp for the line and 12 dp for the icon.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FifTemperatureView);
        lineWidth = ta.getDimensionPixelSize(0, ScreenUtils.INSTANCE.dpToPx(2.0F));
        iconSize = ta.getDimensionPixelSize(1, ScreenUtils.INSTANCE.dpToPx(12.0F));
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
        // lineWidth must already be read by initSizes.
        setLineWidth(lineWidth);
    }

    public void setData(String color, int max, int min, int left, int temp, int right, int alpha1) {
        leftTemp = left;
        maxValue = max;
        minValue = min;
        currentTemp = temp;
        rightTemp = right;
        alpha = alpha1;
        linePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines are drawn first so the point icon covers their ends.
        drawConnectLines(canvas);
        drawCurrentPoint(canvas);
    }

    public void setLineWidth(float w) {
        linePaint.setStrokeWidth(w);
    }

    /**
     * Falls back to the default icon if the lookup throws. No invalidate is issued, so the change
     * shows on the next draw.
     */
    public void setPointResource(int id) {
        try {
            pointDrawable = ContextCompat.getDrawable(getContext(), id);
        } catch (Exception e) {
            pointDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_char_point);
            e.printStackTrace();
        }
    }
}
