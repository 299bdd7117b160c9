/*
 * Draws an air-quality gauge: a translucent 270-degree track arc, a white progress arc over it,
 * and a drawable indicator at the end of the progress. onMeasure has to run before drawing,
 * because it makes the view square and sets the centre, radius, stroke width and arc bounds that
 * onDraw reads. setProgress turns a value out of maxProgress into the progress sweep and the
 * indicator angle, then asks for a redraw. setAirLevel swaps the indicator drawable.
 */
package app.weather.dashboard.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.live.aurora.R;

import app.date.util.WeatherResources;

public class AirProgressView2 extends View {
    /**
     * Canvas angles run clockwise from the positive x axis, so 135 starts the gauge at lower left
     * and a 270 sweep ends it at 45, lower right, leaving the gap at the bottom.
     */
    public int startAngle = 135; // 起始角度
    public int sweepRange = 270; // 扫过的角度范围
    public float indicatorHalfSize; // 指示器的半径大小
    public  int maxProgress = 500; // 最大进度值

    public float centerX, centerY; // 圆心的 X 和 Y
    public float radius;           // 圆的半径

    public float strokeWidth; // 弧线的宽度
    /**
     * Starts equal to startAngle, so the indicator sits at the gauge start until setProgress is
     * called.
     */
    private int indicatorAngle = 135; // 指示器的初始角度

    public int progress; // 当前进度

    private Drawable indicatorDrawable = ContextCompat.getDrawable(getContext(), R.drawable.drawable_air_progress_indicator_level1);
    public RectF arcBounds;

    public Paint trackPaint = new Paint(); // 轨道的画笔
    public Paint progressPaint = new Paint(); // 进度条的画笔

    public float progressSweep; // 当前进度扫过的角度

    public AirProgressView2(Context context) {
        this(context, null);
    }

    public AirProgressView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AirProgressView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint textPaint;

    private int spToPx(int sp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Returns the spec size for EXACTLY, the smaller of defSize and the spec size for AT_MOST, and
     * defSize for UNSPECIFIED.
     */
    private int resolveMeasuredSize(int defSize, int i) {
        int specSize = View.MeasureSpec.getSize(i);
        int mode = MeasureSpec.getMode(i);
        int size = defSize;
        if (mode == MeasureSpec.EXACTLY)
            size = specSize;
        else if (mode == MeasureSpec.AT_MOST)
            size = Math.min(defSize, specSize);

        return size;
    }

    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Builds a square of side 2*cx inset by strokeHalf on each side, so the arc radius is cx minus
     * strokeHalf.
     */
    public void updateArcBounds(float cx, float strokeHalf) {
        // 更新弧线范围
        arcBounds = new RectF(strokeHalf, strokeHalf, 2 * cx - strokeHalf, 2 * cx - strokeHalf);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        // 重新计算进度和指示器角度
        progressSweep = sweepRange * progress / maxProgress;
        // Integer arithmetic truncates: progress 250 of 500 gives a sweep of 270*250/500 = 135 and
        // an indicator at (135+135)%360 = 270, the top; progress 500 gives 405 % 360 = 45, the
        // gauge end.
        indicatorAngle = (startAngle + sweepRange * progress / maxProgress) % 360;
        Log.e("DashBoardView", "mMoveX = " + indicatorAngle);
        // 重新绘制视图
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制轨道
        trackPaint.reset();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND); // 圆形端点
        trackPaint.setStyle(Paint.Style.STROKE);  // 描边样式
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        canvas.drawArc(arcBounds, startAngle, sweepRange, false, trackPaint);

        // 绘制进度
        progressPaint.reset();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆形端点
        progressPaint.setStyle(Paint.Style.STROKE);  // 描边样式
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);

        // 绘制指示器
        float x = (float) (centerX + radius * Math.cos(indicatorAngle * Math.PI / 180));
        // The angle is converted to radians and the point is placed radius away from the centre,
        // on the arc's centre line.
        float y = (float) (centerY + radius * Math.sin(indicatorAngle * Math.PI / 180));
        // The drawable is centred on that point, extending indicatorHalfSize on each side.
        indicatorDrawable.setBounds((int) (x - indicatorHalfSize), (int) (y - indicatorHalfSize), (int) (x + indicatorHalfSize), (int) (y + indicatorHalfSize));
        indicatorDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 解析宽高
        int height = resolveMeasuredSize(dpToPx(600), heightMeasureSpec);
        // The side is the smaller of the resolved width and height; with UNSPECIFIED specs both
        // fall back to their defaults, giving the 600 dp height.
        int width = Math.min(resolveMeasuredSize(dpToPx(3000), widthMeasureSpec), height);
        setMeasuredDimension(width, width);

        // 初始化圆心和半径
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;

        strokeWidth = dpToPx(12); // 弧线宽度
        // dpToPx returns an int that is halved with integer division, so the indicator box is
        // about 8 dp wide.
        indicatorHalfSize = dpToPx(8) / 2; // 指示器大小
        radius = centerX - strokeWidth; // 半径
        // Passing strokeWidth as the inset makes the arc radius equal radius, so the indicator
        // drawn in onDraw lands on the arc.
        updateArcBounds(centerX, strokeWidth);
    }

    public void setAirLevel(String aqi) {
         // No redraw is requested here; the new drawable appears at the next onDraw, such as the
         // one after setProgress.
         indicatorDrawable = ContextCompat.getDrawable(getContext(), WeatherResources.INSTANCE.getAirProgressDrawableRes(aqi));
    }
}
