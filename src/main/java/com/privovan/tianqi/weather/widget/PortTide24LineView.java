/*
 * Draws a horizontally scrollable one-day tide chart. Hourly readings from a
 * WeatherBean.PortTideBean become a stroked and filled curve, with dashed grid lines, hour labels,
 * and a dashed marker for each low or high tide event. A vertical cursor carries a bubble showing
 * the height in metres under it. setData parses the bean into displayPoints only once the view has
 * a size, and onSizeChanged replays it, so a bean may be set before layout. Scrolling by drag,
 * scrollTo or scrollToX moves the cursor through setPosition, which maps a scroll offset to an x
 * and picks the point under it.
 */
package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.privovan.tianqi.weather.net.bean.WeatherBean;

import app.ui.support.ScreenUtils;
import app.ui.util.ViewUtils;
import app.date.util.VersionGate;
import app.scalemodel.BigFontHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class PortTide24LineView extends View {
    private Paint gridPaint;
    private Paint linePaint;
    private Paint fillPaint;
    private Paint cursorPaint;
    private Paint dashLinePaint;
    private Paint tideLabelPaint;
    private Paint timePaint;
    private Paint valuePaint;
    private Paint cursorBgPaint;
    private Paint labelPaint;

    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Hourly readings parsed from the bean's tide strings, indexed by hour; an entry that does not
     * parse becomes 0. maxTide and minTide hold their extremes.
     */
    private ArrayList<Integer> tideHeights = new ArrayList<>();
    private int maxTide = 0;
    private int minTide = 0;

    /**
     * Pixels per tide unit: the plot band between topMargin and bottomMargin divided by maxTide -
     * minTide, set in setData.
     */
    private float heightScale = 0.0F;

    private int labelPadding = 0;

    private int topMargin = 0;
    private int bottomMargin = 0;
    private int gridTop = 0;

    private int bottomPadding = 0;

    private int leftMargin = 0;
    private int rightMargin = 0;
    /**
     * Vertical gap between the four dashed grid lines, a third of the height between gridTop and
     * bottomPadding.
     */
    private float gridSpacing = 0.0F;
    /**
     * Horizontal pixels between neighbouring display points, hourly or event, and the unit of the
     * measured width.
     */
    private float hourWidth = 0.0F;
    private int textBottomOffset = 0;
    private int tideLabelOffset = 0;
    /**
     * Largest scroll offset, set in onSizeChanged. Drags are clamped to it, and both cursor
     * mappings divide by it.
     */
    private int maxScroll = 0;
    /**
     * Screen width less 46dp and both margins: how far the cursor travels across the visible area
     * as the scroll goes from 0 to maxScroll.
     */
    private int scrollRange = 0;
    /**
     * Cursor x in view coordinates; setData resets it to leftMargin and setPosition moves it.
     */
    private float cursorX = 0.0F;
    /**
     * Bubble text: the chosen point's value divided by 100 with an m suffix, so a reading of 135
     * shows as 1.35m.
     */
    private String currentHeightText = "";
    /**
     * When true, setData scrolls to the current hour and onDraw fades the past. When false, onDraw
     * uses -1 as the hour, so no point counts as past.
     */
    private boolean autoScroll = true;
    /**
     * Events parsed from the bean's event times, in the bean's order, each with tideType 1 (low)
     * or 2 (high).
     */
    private ArrayList<TidePoint> eventPoints;
    /**
     * The sequence onDraw walks: hourly points with tideType 0 and an HH:00 label, with each event
     * inserted after its hour's point. Each entry sits one hourWidth further right.
     */
    private ArrayList<TidePoint> displayPoints;
    private WeatherBean.PortTideBean portTide = null;
    private Path curvePath = new Path();
    private StringBuilder textBuilder = new StringBuilder();
    private boolean scrolling = false;
    private float lastTouchX = 0.0F;
    public float downX = 0.0F;
    /**
     * Index in displayPoints of the hourly point for the current hour; the auto-scroll runnable
     * turns it into a scroll offset.
     */
    private int currentIndex = 0;

    private ScrollCallback scrollCallback;

    /**
     * Receives the auto-scroll offset in place of the view scrolling itself when
     * isAtLeastMarshmallow is true.
     */
    public interface ScrollCallback {
        void onScrollTo(int scrollX, int scrollY);
    }

    public PortTide24LineView(Context context) {
        super(context);
        eventPoints = new ArrayList<>();
        displayPoints = new ArrayList<>();
        initPaints();
    }

    public PortTide24LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventPoints = new ArrayList<>();
        displayPoints = new ArrayList<>();
        initPaints();
    }

    public PortTide24LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventPoints = new ArrayList<>();
        displayPoints = new ArrayList<>();
        initPaints();
    }

    /**
     * Converts the fixed dp layout values to pixels and builds every paint. Each constructor runs
     * it before any data can arrive.
     */
    private void initPaints() {
        ScreenUtils screenUtils = ScreenUtils.INSTANCE;
        topMargin = screenUtils.dpToPx(47.0f);
        gridTop = screenUtils.dpToPx(20.0f);
        bottomMargin = screenUtils.dpToPx(71.0f);
        bottomPadding = screenUtils.dpToPx(48.0f);
        leftMargin = screenUtils.dpToPx(22.0f);
        rightMargin = screenUtils.dpToPx(22.0f);
        textBottomOffset = screenUtils.dpToPx(21.0f);
        hourWidth = screenUtils.dpToPx(58.0f);
        tideLabelOffset = screenUtils.dpToPx(17.0f);
        scrollRange = (screenUtils.getScreenWidth() - screenUtils.dpToPx(46.0f)) - leftMargin - rightMargin;
        labelPadding = screenUtils.dpToPx(4.0f);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#e8e8e8"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2.0f);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{4.0F, 6.0F}, 0.0F));

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#4595EF"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(6.0f);
        linePaint.setPathEffect(new CornerPathEffect(20.0f));

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#1a4595EF"));
        fillPaint.setAntiAlias(true);
        fillPaint.setPathEffect(new CornerPathEffect(20.0f));
        fillPaint.setStyle(Paint.Style.FILL);

        dashLinePaint = new Paint();
        dashLinePaint.setAntiAlias(true);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setColor(Color.parseColor("#801e89ff"));
        dashLinePaint.setStrokeWidth(2.0f);
        dashLinePaint.setPathEffect(new DashPathEffect(new float[]{4.0F, 6.0F}, 0.0F));

        tideLabelPaint = new Paint();
        tideLabelPaint.setColor(Color.parseColor("#1e89ff"));
        tideLabelPaint.setAntiAlias(true);
        tideLabelPaint.setStyle(Paint.Style.FILL);
        tideLabelPaint.setStrokeWidth(2.0f);

        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(2.0f);

        timePaint = new Paint();
        timePaint.setColor(Color.parseColor("#666666"));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setStrokeWidth(2.0f);

        cursorBgPaint = new Paint();
        cursorBgPaint.setColor(Color.parseColor("#1e89ff"));
        cursorBgPaint.setAntiAlias(true);
        cursorBgPaint.setStyle(Paint.Style.FILL);
        cursorBgPaint.setStrokeWidth(10.0f);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cursorPaint.setColor(Color.parseColor("#a6a6a6"));
        cursorPaint.setStrokeWidth(3.0f);

        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#ffffff"));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setStrokeWidth(2.0f);
        valuePaint.setTextSize(screenUtils.dpToPx(12.0f));
        // Label and time sizes depend on big-font mode, so they are set in one place that refresh
        // can call again.
        updateTextSizes();
    }

    /**
     * In big-font mode both label and time text are 16dp; otherwise both are 14dp. Tide tags stay
     * at 12dp either way.
     */
    private void updateTextSizes() {
        boolean isBigFont = BigFontHelper.instance.isBigFontModelOn();
        float f = 16.0f;
        float f2 = 14.0f;
        if (isBigFont) {
            f2 = 16.0f;
        } else {
            f = 14.0f;
        }
        Paint paint = tideLabelPaint;
        if (paint != null) {
            paint.setTextSize(ScreenUtils.INSTANCE.dpToPx(12.0f));
        }

        Paint paint2 = labelPaint;
        if (paint2 != null) {
            paint2.setTextSize(ScreenUtils.INSTANCE.dpToPx(f));
        }

        Paint paint3 = timePaint;
        if (paint3 != null) {
            paint3.setTextSize(ScreenUtils.INSTANCE.dpToPx(f2));
        }
    }

    /**
     * Re-reads big-font mode and redraws. The width does not depend on text size, so no new layout
     * is requested.
     */
    public void refresh() {
        updateTextSizes();
        invalidate();
    }

    @Override // android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Stops every parent from intercepting any gesture that reaches this view, so horizontal
        // drags stay here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Parses tide strings and event times into displayPoints, then redraws and, if autoScroll is
     * set, scrolls to the current hour.
     */
    public void setData(WeatherBean.PortTideBean portTideBean, boolean autoScroll) {
        this.autoScroll = autoScroll;
        // The width comes from the bean, so each new one asks for a new layout. Before the first
        // size change the bean is only stored. onSizeChanged replays it once the size, which the
        // scales depend on, is known.
        portTide = portTideBean;
        requestLayout();
        if (viewWidth != 0 && viewHeight != 0) {
            // A missing or empty tide list returns early and leaves the previous points and scales
            // untouched.
            if (portTideBean != null && portTideBean.getTide() != null && portTideBean.getTide().size() > 0) {
                cursorX = leftMargin;
                maxTide = 0;
                minTide = 0;
                tideHeights.clear();
                for (String str : portTideBean.getTide()) {
                    int parseIntOrDefault = ViewUtils.parseIntOrDefault(str, 0);
                    tideHeights.add(parseIntOrDefault);
                    // The first reading seeds both max and min.
                    int i = maxTide;
                    if (tideHeights.size() == 1) {
                        maxTide = parseIntOrDefault;
                        minTide = parseIntOrDefault;
                    } else {
                        maxTide = Math.max(i, parseIntOrDefault);
                        minTide = Math.min(minTide, parseIntOrDefault);
                    }
                }
                int i2 = viewHeight;
                // Example: with readings from 50 to 250 and a 200px band, heightScale is 1, so a
                // value v is drawn at topMargin + (250 - v).
                heightScale = (i2 - topMargin) - bottomMargin;
                heightScale /= maxTide - minTide;
                gridSpacing = (i2 - gridTop - bottomPadding) / 3.0F;
                // Mid level of the day; for readings 50 to 250 it is 150. Events are classed low
                // or high against it.
                int i3 = (maxTide + minTide) / 2;
                eventPoints.clear();
                displayPoints.clear();
                if (portTideBean.getEvent_time() != null) {
                    for (int i4 = 0; i4 < portTideBean.getEvent_time().size(); i4++) {
                        String str2 = portTideBean.getEvent_time().get(i4);
                        // The part before ':' is the event hour and the part after it the minute;
                        // either falls back to 0 if it does not parse.
                        String[] split = str2.split(":");
                        int parseIntOrDefault2 = ViewUtils.parseIntOrDefault(split[0], 0);
                        int parseIntOrDefault3 = ViewUtils.parseIntOrDefault(split[1], 0);
                        TidePoint TidePoint = new TidePoint();
                        TidePoint.label = str2;
                        TidePoint.hour = parseIntOrDefault2;
                        TidePoint.minute = parseIntOrDefault3;
                        // An event between hour h and h + 1 takes the lower or higher of those two
                        // readings, by which side of the mid level their average falls. For
                        // example, 80 and 100 against a mid of 150 average 90, so it is low with
                        // value 80. An event at the last hour uses that reading alone, and events
                        // past the readings are dropped.
                        if (parseIntOrDefault2 < tideHeights.size() - 1) {
                            int intValue = tideHeights.get(parseIntOrDefault2).intValue();
                            int intValue1 = tideHeights.get(parseIntOrDefault2 + 1).intValue();
                            // Below the mid level of the day counts as low tide
                            if ((intValue + intValue1) / 2 < i3) {
                                TidePoint.tideType = 1;
                                TidePoint.value = Math.min(intValue, intValue1);
                            } else {
                                TidePoint.tideType = 2;
                                TidePoint.value = Math.max(intValue, intValue1);
                            }
                            eventPoints.add(TidePoint);
                        } else if (parseIntOrDefault2 == tideHeights.size() - 1) {
                            int intValue2 = tideHeights.get(parseIntOrDefault2).intValue();
                            if (intValue2 < i3) {
                                TidePoint.tideType = 1;
                            } else {
                                TidePoint.tideType = 2;
                            }
                            TidePoint.value = intValue2;
                            eventPoints.add(TidePoint);
                        }
                    }
                }
                // Calendar field 11 is the hour of day; the hourly point that matches it becomes
                // currentIndex.
                int i5 = Calendar.getInstance().get(11);
                int i6 = 0;
                // Hourly points up to and including each event's hour are emitted, then the event,
                // and hours resume after it. Events at 03:20 and 09:40 give 00:00 to 03:00, 03:20,
                // 04:00 to 09:00, 09:40, 10:00 onward. Events must be in ascending hour order for
                // this.
                for (int i7 = 0; i7 < eventPoints.size(); i7++) {
                    TidePoint TidePoint2 = eventPoints.get(i7);
                    while (i6 <= TidePoint2.hour) {
                        TidePoint TidePoint3 = new TidePoint();
                        TidePoint3.hour = i6;
                        TidePoint3.value = tideHeights.get(i6).intValue();
                        TidePoint3.label = formatHour(i6);
                        displayPoints.add(TidePoint3);
                        if (i6 == i5) {
                            currentIndex = displayPoints.size() - 1;
                        }
                        i6++;
                    }
                    displayPoints.add(TidePoint2);
                    i6 = TidePoint2.hour + 1;
                }
                // Emits the hourly points after the last event, through the final reading.
                while (i6 < tideHeights.size()) {
                    TidePoint TidePoint4 = new TidePoint();
                    TidePoint4.hour = i6;
                    TidePoint4.value = tideHeights.get(i6).intValue();
                    TidePoint4.label = formatHour(i6);
                    displayPoints.add(TidePoint4);
                    if (i6 == i5) {
                        currentIndex = displayPoints.size() - 1;
                    }
                    i6++;
                }
                // The bubble starts at the first point, matching cursorX reset to leftMargin.
                currentHeightText = (displayPoints.get(0).value / 100.0f) + "m";
                invalidate();
                if (autoScroll) {
                    postDelayed(new Runnable() { // from class: com.privovan.tianqi.weather.widget.PortTide24LineView.1
                        @Override // java.lang.Runnable
                        public void run() {
                            // Scroll so that the current hour comes into view
                            int currentIndex2 = (int) (currentIndex * hourWidth * maxScroll / (scrollRange + maxScroll));
                            // When isAtLeastMarshmallow is true the offset goes only to
                            // scrollCallback, and nothing scrolls if none is set. Otherwise the
                            // view scrolls itself.
                            if (VersionGate.INSTANCE.isAtLeastMarshmallow()) {
                                if (scrollCallback != null) {
                                    scrollCallback.onScrollTo(currentIndex2, 0);
                                    return;
                                }
                                return;
                            }
                            PortTide24LineView.this.scrollTo(currentIndex2, 0);
                        }
                    }, 100L);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // android.view.View
    @RequiresApi(api = 21)
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (displayPoints.isEmpty()) {
            return;
        }
        // Distance from the first point's x to the last point's x.
        float size = (displayPoints.size() - 1) * hourWidth;
        canvas.save();
        // Four dashed lines from gridTop down to gridTop + 3 * gridSpacing, which equals
        // viewHeight - bottomPadding.
        for (int i = 0; i < 4; i++) {
            float f = (i * gridSpacing) + gridTop;
            canvas.drawLine(leftMargin, f, size + leftMargin, f, gridPaint);
        }
        canvas.restore();
        curvePath.reset();
        // -1 matches no hour, so with autoScroll off every point is drawn in present colours and
        // no 现在 label appears.
        int i2 = autoScroll ? Calendar.getInstance().get(11) : -1;
        // Left edge of the last fill; it moves to the current hour's x once the past part has been
        // filled.
        float f2 = leftMargin;
        for (int i3 = 0; i3 < displayPoints.size(); i3++) {
            TidePoint TidePoint = displayPoints.get(i3);
            // maxTide maps to topMargin and minTide to viewHeight - bottomMargin, so higher water
            // is drawn higher.
            float f3 = ((maxTide - TidePoint.value) * heightScale) + topMargin;
            float f4 = (i3 * hourWidth) + leftMargin;
            // Earlier hours, and the current hour's own hourly point, use the faded colours. An
            // event within the current hour counts as future.
            if (TidePoint.hour < i2 || (TidePoint.hour == i2 && TidePoint.tideType == 0)) {
                timePaint.setColor(Color.parseColor("#cccccc"));
                linePaint.setColor(Color.parseColor("#CAE3FF"));
            } else {
                timePaint.setColor(Color.parseColor("#666666"));
                linePaint.setColor(Color.parseColor("#1E89FF"));
            }
            // The current hour's label stays dark even though its point is drawn as past.
            if (TidePoint.hour == i2) {
                timePaint.setColor(Color.parseColor("#666666"));
            }
            if (i3 == 0) {
                curvePath.moveTo(leftMargin, f3);
            } else {
                curvePath.lineTo(f4, f3);
                // At the current hour's hourly point, the curve so far is stroked faded and closed
                // down to the baseline for its fill. A fresh path then starts at this point for
                // the rest of the day.
                if (TidePoint.hour == i2 && TidePoint.tideType == 0) {
                    canvas.drawPath(curvePath, linePaint);
                    curvePath.lineTo(f4, viewHeight - bottomPadding);
                    curvePath.lineTo(leftMargin, viewHeight - bottomPadding);
                    canvas.drawPath(curvePath, fillPaint);
                    curvePath.reset();
                    curvePath.moveTo(f4, f3);
                    f2 = f4;
                }
            }
            // Hourly points show HH:00 and events show their raw time string. The current hour's
            // point reads 现在 instead; each label is centred under its x.
            if (!TextUtils.isEmpty(TidePoint.label)) {
                if (TidePoint.hour == i2 && TidePoint.tideType == 0) {
                    canvas.drawText("现在", f4 - (timePaint.measureText("现在") / 2.0f), viewHeight - textBottomOffset, timePaint);
                } else {
                    canvas.drawText(TidePoint.label, f4 - (timePaint.measureText(TidePoint.label) / 2.0f), viewHeight - textBottomOffset, timePaint);
                }
            }
            // Each event gets a dashed drop line from the curve to just above the baseline and a
            // 低潮 or 高潮 tag. Both tags are centred using the width of 低潮.
            if (TidePoint.tideType != 0) {
                canvas.drawLine(f4, ((maxTide - TidePoint.value) * heightScale) + topMargin, f4, (viewHeight - bottomPadding) - tideLabelOffset, dashLinePaint);
                canvas.drawText(TidePoint.tideType == 1 ? "低潮" : "高潮", f4 - (tideLabelPaint.measureText("低潮") / 2.0f), viewHeight - bottomPadding, tideLabelPaint);
            }
        }
        // Strokes the remaining curve, then closes it along the baseline back to f2 to fill the
        // area under it.
        canvas.drawPath(curvePath, linePaint);
        curvePath.lineTo(size + leftMargin, viewHeight - bottomPadding);
        curvePath.lineTo(f2, viewHeight - bottomPadding);
        canvas.drawPath(curvePath, fillPaint);
        canvas.drawLine(cursorX, gridTop, cursorX, viewHeight - bottomPadding, cursorPaint);
        float measureText = valuePaint.measureText(currentHeightText);
        float textSize = valuePaint.getTextSize();
        // Baseline offset that centres the value text vertically inside a bubble textSize + 2 *
        // labelPadding tall.
        float fontMetrics = (textSize / 2.0f) + ((valuePaint.getFontMetrics().bottom - valuePaint.getFontMetrics().top) / 2.0f) - valuePaint.getFontMetrics().bottom;
        float f5 = cursorX;
        float f6 = measureText / 2.0f;
        // The bubble spans the text width plus 20px on each side and is pinned to the view's top,
        // with a corner radius equal to the text width.
        canvas.drawRoundRect((f5 - f6) - 20.0f, 0.0f, f5 + f6 + 20.0f, textSize + (labelPadding * 2), measureText, measureText, cursorBgPaint);
        canvas.drawText(currentHeightText, cursorX - f6, fontMetrics + labelPadding, valuePaint);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Width comes from the data, height from the parent's spec.
        setMeasuredDimension(measureWidth(i), measureHeight(i2));
    }

    @Override // android.view.View
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        Log.d("PortTide24LineView", "l: " + i + ", t= " + i2);
        int scrollX = getScrollX();
        // The cursor moves with the content and also gains scrollRange / maxScroll px for each px
        // scrolled. With maxScroll 1000 and scrollRange 800, offset 500 puts it at leftMargin +
        // 900, which is 400 px past leftMargin on screen.
        setPosition((int) (((scrollX * 1.0f) / maxScroll) * scrollRange) + scrollX + leftMargin);
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        viewWidth = i;
        viewHeight = i2;
        ScreenUtils screenUtils = ScreenUtils.INSTANCE;
        // The view can scroll by the amount its width exceeds the screen less 46dp; a narrower
        // view gives zero or less.
        maxScroll = (i - screenUtils.getScreenWidth()) + screenUtils.dpToPx(46.0f);
        // Replays the stored bean now that the scales can be computed from the size.
        if (portTide != null) {
            setData(portTide, autoScroll);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When isAtLeastMarshmallow is true, touches are not consumed here at all.
        if (VersionGate.INSTANCE.isAtLeastMarshmallow()) {
            return false;
        }
        float x = motionEvent.getX();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 2 ACTION_MOVE and 3 ACTION_CANCEL. Any other action, including
        // up, is consumed with no effect.
        if (action != 0) {
            if (action != 2) {
                if (action != 3) {
                    return true;
                }
                if (scrolling) {
                    scrolling = false;
                }
                return true;
            }
            // The delta is the previous x minus the current x, so dragging left scrolls right. The
            // target is clamped to 0..maxScroll, and scrollTo leads to onScrollChanged, which
            // moves the cursor.
            int scrollX = (int) (lastTouchX - x);
            int scrollX2 = getScrollX() + scrollX;
            int i = maxScroll;
            if (scrollX2 >= i) {
                scrollTo(i, 0);
            } else if (scrollX2 > 0) {
                scrollTo(scrollX2, 0);
            } else {
                scrollTo(0, 0);
            }
            lastTouchX = x;
            scrolling = true;
            if (scrolling) {
                scrolling = false;
            }
            return true;
        }
        // Records the start so the first move measures from the touch-down point.
        downX = motionEvent.getX();
        lastTouchX = motionEvent.getX();
        return true;
    }

    /**
     * Moves the cursor for a given scroll offset, using the same mapping as onScrollChanged,
     * without scrolling this view.
     */
    public void scrollToX(int i) {
        Log.d("PortTide24LineView", "scrollX: " + i);
        setPosition((int) (((i * 1.0f) / maxScroll) * scrollRange) + i + leftMargin);
    }

    /**
     * The index is the whole number of hourWidth steps past leftMargin; with hourWidth 174, an x
     * of leftMargin + 400 picks index 2. An index past the end keeps the previous text.
     */
    public void setPosition(int i) {
        Log.e("PortTide24LineView", "position = " + i);
        cursorX = i;
        int i2 = (int) (((cursorX - leftMargin) * 1.0f) / hourWidth);
        if (i2 < displayPoints.size()) {
            currentHeightText = (displayPoints.get(i2).value / 100.0f) + "m";
        }
        invalidate();
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    private int measureWidth(int i) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        int i2 = 0;
        if (portTide != null && portTide.getTide() != null) {
            // One hourWidth slot for each gap between hourly readings, one for each event string,
            // plus both margins. For example, 24 readings and 4 events give 27 slots. The width
            // comes from the last bean set.
            i2 = (int) ((hourWidth * (portTide.getTide().size() - 1)) + leftMargin + rightMargin);
            if (portTide.getEvent_time() != null) {
                i2 = (int) (i2 + (portTide.getEvent_time().size() * hourWidth));
            }
        }
        // AT_MOST caps the data width at the parent's size, EXACTLY keeps the parent's size, and
        // UNSPECIFIED uses the data width.
        if (mode == Integer.MIN_VALUE) {
            size = Math.min(i2, size);
        } else if (mode != 1073741824) {
            size = i2;
        }
        return size;
    }

    /**
     * Height never comes from the data: AT_MOST and EXACTLY give the parent's size, and
     * UNSPECIFIED gives Integer.MAX_VALUE.
     */
    private int measureHeight(int i) {
        int mode = MeasureSpec.getMode(i);
        int size = MeasureSpec.getSize(i);
        if (mode == Integer.MIN_VALUE) {
            return Math.min(Integer.MAX_VALUE, size);
        }
        if (mode != 1073741824) {
            return Integer.MAX_VALUE;
        }
        return size;
    }

    /**
     * Builds a zero-padded HH:00 label in the shared builder and empties the builder before
     * returning. For example, 7 gives 07:00 and 14 gives 14:00.
     */
    private String formatHour(int i) {
        if (i < 10) {
            textBuilder.append("0");
        }
        textBuilder.append(i);
        textBuilder.append(":00");
        String textBuilder = this.textBuilder.toString();
        this.textBuilder.delete(0, textBuilder.length());
        return textBuilder;
    }

    /**
     * One plotted point: its hour and minute, the label drawn under it, tideType 0 for hourly
     * points, 1 for low and 2 for high tide events, and a value in the bean's units that is shown
     * divided by 100 as metres.
     */
    public class TidePoint {

        public int hour;
        public int minute;
        public String label;
        public int tideType;
        public int value;

    }
}
