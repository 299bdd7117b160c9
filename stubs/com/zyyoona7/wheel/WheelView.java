// Stand-in for zyyoona7's wheelview library (com.zyyoona7.wheel.WheelView), which is not served here: a small working wheel picker.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item sits in the middle, two neighbours show above
 * and below it, and dragging moves the selection one item per row height.
 */
public class WheelView extends View {

    /**
     * Holds a selected index plus a pixel drag offset. Touch moves shift both, and release snaps
     * to the nearest row with no fling, whereas the library's wheel keeps scrolling after a fling.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private int selected;
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setData(List<String> data) {
        items.clear();
        items.addAll(data);
        selected = Math.max(0, Math.min(selected, items.size() - 1));
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(position, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (rowHeight * 2), widthMeasureSpec);
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float textOffset = (paint.descent() + paint.ascent()) / 2f;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = selected + row;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            boolean current = row == 0;
            paint.setColor(current ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            paint.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + row * rowHeight + dragOffset - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each full row dragged moves the selection by one: down shows earlier items.
                while (dragOffset >= rowHeight && selected > 0) {
                    selected--;
                    dragOffset -= rowHeight;
                }
                while (dragOffset <= -rowHeight && selected < items.size() - 1) {
                    selected++;
                    dragOffset += rowHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a leftover drag past half a row takes one more step. With 40 dp
                // rows, a 25 dp drag down selects the previous item.
                if (dragOffset > rowHeight / 2 && selected > 0) {
                    selected--;
                } else if (dragOffset < -rowHeight / 2 && selected < items.size() - 1) {
                    selected++;
                }
                dragOffset = 0;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
