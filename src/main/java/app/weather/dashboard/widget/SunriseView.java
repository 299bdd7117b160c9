/*
 * Draws a sun moving along a dashed arc, with a translucent fill over the part it has passed. Its
 * geometry is fixed in dp at construction and ignores the measured size. setProgress picks a state
 * through the animating, animationIdle and animationEnded flags, and onDraw branches on them.
 * Values strictly between 0 and 1 start an animator that moves the sun from 210 degrees and stops
 * it in proportion to the progress.
 */
package app.weather.dashboard.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.live.aurora.R;

public class SunriseView extends View {
    private int sunX;
    private int sunY;
    private RectF arcBounds;
    private int radius;
    private Bitmap sunBitmap;
    private int leftEdge;
    private int bottomClip;
    private Paint strokePaint;
    private Paint fillPaint;

    private int initialSunY;
    private int rightEdge;
    private float progress = 0f;
    private int sunHalfWidth;
    private int sunHalfHeight;
    private int centerX;
    private int centerY;
    private  boolean animating;
    private boolean animationIdle;
    private boolean animationEnded;
    private ValueAnimator sunAnimator;

    public SunriseView(Context context) {
        this(context, null);
    }

    public SunriseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.parseColor("#9296A0"));

        // 设置虚线
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{6, 4}, 0);
        strokePaint.setPathEffect(dashPathEffect);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#332BB5FF"));

        // With the circle centred at (74, 90) dp and radius 74 dp, the y = 60 dp line cuts it near
        // x = 6 and 142 dp; only the cap above that line is ever shown, and the sun rests at
        // leftEdge or rightEdge on it.
        leftEdge = dpToPx(9);
        bottomClip = dpToPx(60);
        rightEdge = dpToPx(139);

        initialSunY = bottomClip;
        sunX = leftEdge;
        sunY = initialSunY;

        radius = dpToPx(74);
        centerX = dpToPx(74);
        centerY = dpToPx(90);
        arcBounds = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

        // The half sizes centre the bitmap on the sun position; halved again in onDraw they size
        // the box kept free of dashes.
        sunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sun_rise_anim);
        sunHalfWidth = sunBitmap.getWidth() / 2;
        sunHalfHeight = sunBitmap.getHeight() / 2;
    }

    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Animating: clips to the cap between leftEdge and rightEdge, cuts out a box half the
        // bitmap's width and height around the sun, and draws the dashed 200 to 340 degree wedge,
        // whose lines to the centre fall outside the clip.
        if (animating) {
            // 动画中，带太阳
            canvas.save();

            // 限制在弧线区域内
            canvas.clipRect(leftEdge, 0, rightEdge, bottomClip, Region.Op.INTERSECT);
            // 裁剪非太阳区域
            canvas.clipRect(sunX - sunHalfWidth / 2, sunY - sunHalfHeight / 2, sunX + sunHalfWidth / 2, sunY + sunHalfHeight / 2, Region.Op.DIFFERENCE);
            // 绘制灰色虚线弧
            canvas.drawArc(arcBounds, 200f, 140f, true, strokePaint);

            // 绘制蓝色扇形
            canvas.clipRect(leftEdge, 0, sunX, bottomClip, Region.Op.INTERSECT);
            // The extra clip ends at sunX, so the fill covers only the arc already passed and
            // grows as the sun moves.
            canvas.drawArc(arcBounds, 200f, 140f, true, fillPaint);

            // Restoring drops all clips so the sun bitmap is drawn whole, centred on (sunX, sunY).
            canvas.restore();

            // 绘制太阳
            canvas.drawBitmap(sunBitmap, sunX - sunHalfWidth, sunY - sunHalfHeight, null);
        } else if (!animationIdle && !animationEnded) {
            // No flag set, as before any setProgress call: only the dashed circle, clipped to the
            // band above bottomClip.
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), bottomClip, Region.Op.INTERSECT);
            // 绘制灰色虚线弧
            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            canvas.restore();
        } else {
            canvas.save();

            // 裁剪非太阳区域
            canvas.clipRect(sunX - sunHalfWidth / 2, sunY - sunHalfHeight / 2, sunX + sunHalfWidth / 2, sunY + sunHalfHeight / 2, Region.Op.DIFFERENCE);
            // Idle or ended: the cut-out box follows sunX and sunY, which setProgress placed at
            // leftEdge or rightEdge on the bottomClip line.
            canvas.clipRect(0, 0, getWidth(), bottomClip, Region.Op.INTERSECT);
            // 绘制灰色虚线弧
            canvas.drawCircle(centerX, centerY, radius, strokePaint);

            canvas.restore();

            if (progress == 1f) {
                canvas.save();
                // 裁剪区域：被太阳到达的区域（330° 按 3.14 换算成弧度）
                int rightClipX = centerX + (int) (radius * Math.cos(5.756666666666667));
                // rightClipX lies about 64 dp right of centerX, so the fill stops near the end of
                // the sun's path.
                canvas.clipRect(leftEdge, 0, rightClipX, bottomClip, Region.Op.INTERSECT);
                canvas.drawArc(arcBounds, 200f, 140f, true, fillPaint);
                canvas.restore();
            }
            // initialSunY equals bottomClip, so the bitmap sits centred on that line at leftEdge
            // when idle and at rightEdge when ended.
            if (animationIdle) {
                canvas.drawBitmap(sunBitmap, leftEdge - sunHalfWidth, bottomClip - sunHalfHeight, null);
            }else{
                canvas.drawBitmap(sunBitmap,rightEdge-sunHalfWidth,initialSunY-sunHalfHeight,null);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Exactly 0 and exactly 1 set fixed states and redraw at once; any other value starts an
     * animation.
     */
    public void setProgress(float progress){
       this.progress =  progress;
        if (progress==0f) {
            if (sunAnimator != null) {
                // Cancelling keeps earlier update callbacks from overwriting the reset sun
                // position.
                sunAnimator.cancel();
            }
            animationIdle = true;
            animating = false;
            animationEnded = false;
            sunX = leftEdge;
            sunY = initialSunY;
            invalidate();
        }else if (progress==1f) {
            animationIdle = false;
            animating = false;
            animationEnded = true;
            sunX = rightEdge;
            sunY = initialSunY;
            invalidate();
        }else {

            // 触发动画逻辑
            animationIdle = false;
            animating = true;
            animationEnded = false;
            // Linear over 3000 ms, that is 40 degrees per second across the 120-degree path.
            ValueAnimator animator = ValueAnimator.ofFloat(210, 330);
            animator.setDuration(3000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float angle = (Float) animation.getAnimatedValue();

                    float p = angle-210;
                    // The sun follows only while the swept angle is within progress*120, then
                    // stays put until the animator ends; progress 0.5 stops it at 270 degrees, the
                    // top, about 1.5 s in. This progress is the captured parameter.
                    if (p<=progress*120f) {
                        // With y growing downward, the sine of these angles is negative and puts
                        // the sun above the centre.
                        double radians = angle * 3.14 / 180;
                        setSunX(SunriseView.this, getCenterX(SunriseView.this) + (int) (getRadius(SunriseView.this) * Math.cos(radians)));
                        setSunY(SunriseView.this, getCenterY(SunriseView.this) + (int) (getRadius(SunriseView.this) * Math.sin(radians)));
                        invalidate();
                    }
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            sunAnimator = animator;
            animator.start();
        }
    }

    // 工具方法
    public static int getRadius(SunriseView sunriseView) {
        return sunriseView.radius;
    }

    /**
     * These static accessors let the anonymous listener reach the view's fields; the setters
     * return the value they store.
     */
    public static int setSunX(SunriseView sunriseView,int  value) {
        sunriseView.sunX = value;
        return value;
    }

    public static int setSunY(SunriseView sunriseView,int  value) {
        sunriseView.sunY = value;
        return value;
    }

    public static int getCenterY(SunriseView sunriseView) {
        return sunriseView.centerY;
    }

    public static int getCenterX(SunriseView sunriseView) {
        return sunriseView.centerX;
    }
}
