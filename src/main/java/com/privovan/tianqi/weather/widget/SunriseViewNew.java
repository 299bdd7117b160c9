/*
 * Draws a sun-path widget: a dashed blue arc across the top of a circle, a sun icon on the arc,
 * and a blue fade filling the part of the arc the sun has already crossed. All geometry is fixed
 * in dp in initView. setProgress either jumps the sun to the rise or set point or sweeps it with a
 * ValueAnimator. Each position change calls invalidate, so onDraw redraws from mSunX/mSunY and the
 * three state flags. Until setProgress is first called, every flag is false and onDraw shows only
 * a clipped dashed circle.
 */
package com.privovan.tianqi.weather.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.privovan.tianqi.R;

public class SunriseViewNew extends View {
    private Paint mStrokePaint;
    private Paint mFillPaint;

    private Bitmap mSunBitmap;
    /**
     * These are half the icon size in pixels; they centre the bitmap on (mSunX, mSunY) and size
     * the gap cut into the arc under the icon.
     */
    private int mSunIconHalfWidth;
    private int mSunIconHalfHeight;

    private RectF mArcBounds;
    private int mSunX;
    private int mSunY;
    /**
     * The clip box runs from half an icon width to 230dp minus half an icon width, and down to
     * 84dp minus half an icon height.
     */
    private int mClipLeft;
    private int mClipRight;
    private int mClipBottom;
    private int mArcRadius;
    private int mArcCenterX;
    private int mArcCenterY;
    private int mGradientBottom;

    private boolean animating;//是否在运动
    private float overlay = 0;//运动程度
    private ValueAnimator mSweepAnimator;

    public SunriseViewNew(Context context) {
        this(context, null);
    }

    public SunriseViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunriseViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * setProgress sets these only for progress exactly 0 or exactly 1; after any setProgress call,
     * exactly one of these and animating is true.
     */
    private boolean atSunrise;
    private boolean atSunset;

    private void initView() {
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(4);
        mStrokePaint.setColor(Color.parseColor("#1e89ff"));
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{12, 8}, 0);
        mStrokePaint.setPathEffect(dashPathEffect);

        mSunBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sun_rise_set);
        mSunIconHalfWidth = mSunBitmap.getWidth() / 2;
        mSunIconHalfHeight = mSunBitmap.getHeight() / 2;
        mClipLeft = mSunIconHalfWidth;
        mClipBottom = dpToPx(84) - mSunIconHalfHeight;
        mClipRight = dpToPx(230) - mSunIconHalfWidth;

        mGradientBottom = mClipBottom;
        mSunX = mClipLeft;
        mSunY = mGradientBottom;

        // The circle is centred at (115dp, 115dp) with radius 100dp, so its top sits at 15dp and
        // the clip bottom near 84dp keeps only the upper cap.
        mArcRadius = dpToPx(100);
        mArcCenterX = dpToPx(115);
        mArcCenterY = dpToPx(115);
        mArcBounds = new RectF(mArcCenterX - mArcRadius, mArcCenterY - mArcRadius, mArcCenterX + mArcRadius, mArcCenterY + mArcRadius);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // This vertical gradient runs from y=0 down to the clip bottom and fades the same blue
        // from partly transparent to fully transparent. CLAMP holds the end colours outside that
        // span.
        LinearGradient linearGradient = new LinearGradient(mArcCenterX, 0, mArcCenterX, mGradientBottom, Color.parseColor("#331e89ff"), Color.parseColor("#001e89ff"), Shader.TileMode.CLAMP);
        mFillPaint.setShader(linearGradient);
    }

    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The int cast truncates, so 100dp at density 2.625 gives 262.5 and is stored as 262.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            canvas.save();
            //渐变色
            canvas.clipRect(mClipLeft, 0, mClipRight, mClipBottom, Region.Op.INTERSECT);
            // This cuts a box centred on the sun, one half-icon wide and high, out of the clip so
            // the dashed line does not show through the icon.
            canvas.clipRect(mSunX - mSunIconHalfWidth / 2, mSunY - mSunIconHalfHeight / 2, mSunX + mSunIconHalfWidth / 2, mSunY + mSunIconHalfHeight / 2, Region.Op.DIFFERENCE);
            // The pie slice spans 200° to 340° clockwise from three o'clock, which is the upper
            // arc.
            canvas.drawArc(mArcBounds, 200, 140, true, mStrokePaint);
            // Narrowing the clip to x < mSunX limits the filled sector to the stretch of path left
            // of the sun.
            canvas.clipRect(mClipLeft, 0, mSunX, mClipBottom, Region.Op.INTERSECT);
            canvas.drawArc(mArcBounds, 200, 140, true, mFillPaint);
            canvas.restore();

            //太阳
            canvas.drawBitmap(mSunBitmap, mSunX - mSunIconHalfWidth, mSunY - mSunIconHalfHeight, null);
        } else {
            // The rise and set states draw the same arc, fill and sun as the animating branch, at
            // the fixed position that setProgress stored.
            if (atSunrise || atSunset) {
                //渐变色
                canvas.save();
                canvas.clipRect(mClipLeft, 0, mClipRight, mClipBottom, Region.Op.INTERSECT);
                canvas.clipRect(mSunX - mSunIconHalfWidth / 2, mSunY - mSunIconHalfHeight / 2, mSunX + mSunIconHalfWidth / 2, mSunY + mSunIconHalfHeight / 2, Region.Op.DIFFERENCE);
                canvas.drawArc(mArcBounds, 200, 140, true, mStrokePaint);
                canvas.clipRect(mClipLeft, 0, mSunX, mClipBottom, Region.Op.INTERSECT);
                canvas.drawArc(mArcBounds, 200, 140, true, mFillPaint);
                canvas.restore();

                if (atSunrise) {
                    //太阳
                    canvas.drawBitmap(mSunBitmap, mSunX - mSunIconHalfWidth, mSunY - mSunIconHalfHeight, null);
                } else {
                    //太阳
                    canvas.drawBitmap(mSunBitmap, mSunX - mSunIconHalfWidth, mSunY - mSunIconHalfHeight, null);
                }
            } else {
                // 虚线圆
                canvas.save();
                // In the idle state, a full-width clip above the baseline leaves only the upper
                // cap of the dashed circle.
                canvas.clipRect(0, 0, getWidth(), mClipBottom, Region.Op.INTERSECT);
                canvas.drawCircle(mArcCenterX, mArcCenterY, mArcRadius, mStrokePaint);
                canvas.restore();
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
     * Only exact 0 and 1 take the static branches, because progress is compared with ==. Any
     * earlier sweep is cancelled first, so two animators never move the sun at once.
     */
    public void setProgress(float progress) {
        this.overlay = progress;
        if (mSweepAnimator != null) {
            mSweepAnimator.cancel();
        }
        if (progress == 0) {
            atSunrise = true;
            animating = false;
            atSunset = false;
            // The angle uses 3.14 for pi, and screen y grows downward. At 210° the sun sits about
            // (28dp, 65dp) from the origin, the left end of the path; 330° mirrors this to about
            // (202dp, 65dp).
            mSunX = mArcCenterX + (int) (mArcRadius * Math.cos(210 * 3.14 / 180));
            mSunY = mArcCenterY + (int) (mArcRadius * Math.sin(210 * 3.14 / 180));
            invalidate();
        } else if (progress == 1) {
            atSunrise = false;
            animating = false;
            atSunset = true;
            mSunX = mArcCenterX + (int) (mArcRadius * Math.cos(330 * 3.14 / 180));
            mSunY = mArcCenterY + (int) (mArcRadius * Math.sin(330 * 3.14 / 180));
            invalidate();
        } else {
            atSunrise = false;
            animating = true;
            atSunset = false;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(210f, 330f);
            mSweepAnimator = valueAnimator;
            // A linear sweep of 120° over 3000ms moves the sun 1° every 25ms.
            valueAnimator.setDuration(3000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float currentValue = (Float) valueAnimator.getAnimatedValue();
                    // The sun follows the sweep only up to progress*120 degrees past sunrise, then
                    // stays put while the animator runs on. For example, progress 0.5 stops it at
                    // 270°, the top of the arc, after about 1500ms.
                    if (currentValue - 210 <= progress * 120) {
                        mSunX = mArcCenterX + (int) (mArcRadius * Math.cos(currentValue * 3.14 / 180));
                        mSunY = mArcCenterY + (int) (mArcRadius * Math.sin(currentValue * 3.14 / 180));
                        invalidate();
                    }
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
        }
    }
}
