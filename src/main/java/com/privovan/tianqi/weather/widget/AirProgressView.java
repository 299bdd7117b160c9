package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.support.ScreenUtils;
import app.date.util.WeatherResources;

/**
 * Draws a square ring gauge: a translucent track arc with a gradient-filled progress arc of the
 * same geometry on top. onMeasure sizes the view and calls setupRing, which builds arcRect.
 * setProgressNum needs that rectangle, so a value set earlier waits in pendingProgress and is
 * replayed once the ring exists.
 */
public class AirProgressView extends View {
    public float arcOriginY;
    public RectF arcRect;
    public RectF backgroundBounds;
    public Paint backgroundPaint;

    public float centerX;
    public float centerY;
    public int[] gradientColors;
    public Matrix gradientMatrix;

    public int maxProgress;
    public int maxSweepAngle;
    public Paint progressPaint;
    private int pendingProgress;
    public float progressOffset;
    public Shader progressShader;
    public float ringRadius;
    public RectF ringBounds;
    public int startAngle;
    public float strokeWidth;

    public float sweepAngle;
    public int progress;
    private int height;
    private int width;

    public AirProgressView(Context context) {
        this(context, null);
    }

    public AirProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Angles are degrees clockwise from 3 o'clock, so starting at 135 and sweeping 270 runs
        // from lower left over the top to lower right, leaving a 90-degree gap at the bottom.
        startAngle = 135;
        maxSweepAngle = 270;
        maxProgress = 500;
        pendingProgress = -1;
        gradientColors = new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000")};
        strokeWidth = ScreenUtils.INSTANCE.dpToPx(6.0F);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.parseColor("#33000000"));

    }

    private int spToPx(int value) {
        return (int) TypedValue.applyDimension(2, value, Resources.getSystem().getDisplayMetrics());
    }

    private int resolveMeasuredSize(int size, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the parent's size, AT_MOST caps the wanted size at it, and UNSPECIFIED
        // keeps the wanted size.
        if (mode == MeasureSpec.EXACTLY) {
            size = width;
        } else if (mode == MeasureSpec.AT_MOST) {
            size = Math.min(size, width);
        }
        return size;
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    // Inset the arc by half the stroke width so the stroke stays inside the view
    public void setupRing(float f, float f2, float f3) {
        // Example: a view 282px wide with an 18px stroke gives centerX 141 and an inset of 9, so
        // the rect runs from (9,9) to (273,273).
        float f4 = f3 / 2.0f;
        float f5 = f * 2.0f - f4;
        arcRect = new RectF(f4, f4, f5, f5);
        // Replays a value that setProgressNum deferred because arcRect was still null.
        int i = this.pendingProgress;
        if (i >= 0) {
            this.pendingProgress = -1;
            setProgressNum(i);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Integer arithmetic: progress 250 gives 250*270/500 = 135 degrees, and anything below 2
        // truncates to 0. Unlike setProgressNum, this does not rebuild the gradient paint.
        this.sweepAngle = (progress * this.maxSweepAngle) / this.maxProgress;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, startAngle, maxSweepAngle, false, backgroundPaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Wants 94dp, then keeps the smaller of the two resolved sides so the view is always
        // square.
        int dpToPx = dpToPx(94);
        int resolveSize = resolveMeasuredSize(dpToPx, heightMeasureSpec);
        int resolveSize2 = resolveMeasuredSize(dpToPx, widthMeasureSpec);
        int min = Math.min(resolveSize2, resolveSize);
        setMeasuredDimension(min, min);
        centerX = getMeasuredWidth() / 2.0f;
        centerY = getMeasuredHeight() / 2.0f;
        // Runs on every measure pass, so arcRect is rebuilt after each layout change.
        setupRing(centerX, arcOriginY, strokeWidth);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        this.width = width;
        this.height = height;
    }

    public void setProgressNum(int progress) {
        // Before the first measure there is no ring to size the gradient against, so the value is
        // stored and applied later from setupRing.
        if (this.arcRect == null) {
            this.pendingProgress = progress;
            return;
        }
        this.gradientMatrix = new Matrix();
        // Rotating the gradient to 130 degrees starts its first color slightly before the arc's
        // 135-degree start.
        this.gradientMatrix.setRotate(startAngle - 5, centerX, centerY);
        this.gradientColors = WeatherResources.INSTANCE.getAirGradientColors(progress);
        float[] positions = new float[this.gradientColors.length];
        for (int i = 0; i < this.gradientColors.length; i++) {
            // Stops are spread evenly over progress/500 of the full circle: progress 250 with
            // three colors gives 0, 0.25 and 0.5.
            positions[i] = ((progress / 500.0f) / (this.gradientColors.length - 1)) * i;
        }
        this.progressShader = new SweepGradient(this.centerX, this.centerY, this.gradientColors, positions);
        this.progressShader.setLocalMatrix(this.gradientMatrix);
        this.sweepAngle = (float) progress * this.maxSweepAngle / this.maxProgress;
        // reset clears the previous shader and settings, so the stroke style, cap and width are
        // set again to match the track.
        this.progressPaint.reset();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setShader(this.progressShader);
        invalidate();
    }

    public void setTextColors(int[] iArr) {
        // The next setProgressNum overwrites this array with colors from WeatherResources.
        this.gradientColors = iArr;
    }

}
