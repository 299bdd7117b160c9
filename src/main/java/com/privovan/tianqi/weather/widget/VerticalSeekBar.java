/*
 * Draws and drives a vertical slider whose progress runs from 0 to maxProgress. The thumb's centre
 * travels between travelTop and travelBottom, which keep half a thumb inside the padding at each
 * end. thumbY maps progress onto that stretch and progressAt maps a touch y back, each turning the
 * fraction around for BOTTOM_UP. onTouchEvent sets progress from the finger and reports it to the
 * listener, while setProgress and setMaxProgress change the value without a callback and only
 * redraw.
 */
package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider that runs up and down: a rounded track, the selected part in selectColor and a round
 * thumb. With orientation 0 progress grows from the bottom up, with 1 from the top down. Drags
 * report through OnSlideChangeListener.
 */
public class VerticalSeekBar extends View {

    /**
     * Start fires on touch down, progress fires only when a move changes the value, and stop fires
     * on both up and cancel.
     */
    public interface OnSlideChangeListener {
        void onSlideStart(VerticalSeekBar slideView, int progress);

        void onSlideProgress(VerticalSeekBar slideView, int progress);

        void onSlideStop(VerticalSeekBar slideView, int progress);
    }

    public static final int BOTTOM_UP = 0;
    public static final int TOP_DOWN = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Kept within 0..maxProgress by clamp in the setters and by progressAt during drags.
     */
    private int progress = 0;
    private int maxProgress = 100;
    private int selectColor = Color.parseColor("#25A1FF");
    private int unSelectColor = Color.parseColor("#330A0A0A");
    private int thumbColor = Color.WHITE;
    /**
     * Sizes are in pixels; the constructor defaults the thumb to 20dp square and the track to 4dp
     * from the display density.
     */
    private int thumbWidth;
    private int thumbHeight;
    private int innerProgressWidth;
    private int orientation = BOTTOM_UP;
    private OnSlideChangeListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = (int) (20 * density);
        thumbHeight = thumbWidth;
        innerProgressWidth = (int) (4 * density);
    }

    public void setThumbSize(int width, int height) {
        thumbWidth = width;
        thumbHeight = height;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values pin to 0 or maxProgress; the listener is not told.
        this.progress = clamp(progress);
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // A negative max becomes 0, and progress is clamped again so it never exceeds the new max.
        // With max 0 the thumb rests at the end that progress grows from.
        this.maxProgress = Math.max(0, maxProgress);
        this.progress = clamp(progress);
        invalidate();
    }

    public int getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        invalidate();
    }

    /** Width of the track in pixels. */
    public void setmInnerProgressWidth(int width) {
        innerProgressWidth = width;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any value other than BOTTOM_UP is treated as top-down by thumbY, progressAt and onDraw.
        this.orientation = orientation;
        invalidate();
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, maxProgress));
    }

    /** Top and bottom of the stretch the thumb's centre may travel. */
    private float travelTop() {
        return getPaddingTop() + thumbHeight / 2f;
    }

    private float travelBottom() {
        return getHeight() - getPaddingBottom() - thumbHeight / 2f;
    }

    /** The y of the thumb's centre for the current progress. */
    private float thumbY() {
        // Guarded for maxProgress 0, which would otherwise divide by zero. For example, height
        // 200, no padding and a 20px thumb give travel 10 to 190; progress 50 of 100 bottom-up
        // puts the thumb at 190 - 180 * 0.5 = 100.
        float fraction = maxProgress == 0 ? 0f : (float) progress / maxProgress;
        float span = travelBottom() - travelTop();
        return orientation == BOTTOM_UP ? travelBottom() - span * fraction : travelTop() + span * fraction;
    }

    private int progressAt(float y) {
        float span = travelBottom() - travelTop();
        // A view too short to hold the thumb has no travel, so touches keep the current progress
        // instead of dividing by a zero or negative span.
        if (span <= 0) {
            return progress;
        }
        float fraction = orientation == BOTTOM_UP ? (travelBottom() - y) / span : (y - travelTop()) / span;
        // Touches past either end of the travel clamp to 0 or maxProgress. With travel 10 to 190
        // bottom-up, y 55 gives (190 - 55) / 180 = 0.75, which is 75 of 100.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(fraction * maxProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wide enough for the thicker of thumb and track, and six thumbs tall so there is some
        // travel; resolveSize lets the parent's spec override both.
        int wantedWidth = Math.max(thumbWidth, innerProgressWidth) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = thumbHeight * 6 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = innerProgressWidth / 2f;
        float top = travelTop();
        float bottom = travelBottom();
        float thumb = thumbY();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(unSelectColor);
        // The background track spans only the thumb's travel, so its rounded ends line up with the
        // thumb at 0 and at max.
        track.set(centerX - half, top, centerX + half, bottom);
        canvas.drawRoundRect(track, half, half, paint);

        paint.setColor(selectColor);
        // The selected part runs from the thumb to the end that progress grows from: the bottom
        // for BOTTOM_UP, the top otherwise.
        if (orientation == BOTTOM_UP) {
            track.set(centerX - half, thumb, centerX + half, bottom);
        } else {
            track.set(centerX - half, top, centerX + half, thumb);
        }
        canvas.drawRoundRect(track, half, half, paint);

        paint.setColor(thumbColor);
        canvas.drawOval(centerX - thumbWidth / 2f, thumb - thumbHeight / 2f,
                centerX + thumbWidth / 2f, thumb + thumbHeight / 2f, paint);
        // The paint is shared, so the outline changes its style and width here, and FILL is set
        // again at the start of every draw.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(selectColor);
        canvas.drawOval(centerX - thumbWidth / 2f, thumb - thumbHeight / 2f,
                centerX + thumbWidth / 2f, thumb + thumbHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started; the
                // block is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                progress = progressAt(event.getY());
                invalidate();
                if (listener != null) {
                    listener.onSlideStart(this, progress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = progressAt(event.getY());
                // Moves within one progress step report nothing, so onSlideProgress fires only
                // when the value actually changes.
                if (moved != progress) {
                    progress = moved;
                    invalidate();
                    if (listener != null) {
                        listener.onSlideProgress(this, progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // On cancel, the last value from the moves is kept and reported.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    progress = progressAt(event.getY());
                }
                invalidate();
                if (listener != null) {
                    listener.onSlideStop(this, progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
