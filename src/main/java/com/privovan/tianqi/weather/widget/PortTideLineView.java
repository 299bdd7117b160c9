/*
 * Draws a tide chart from a PortTideBean: the hourly readings in getTide become a curve scaled
 * between the view's top and bottom paddings, and each event time becomes a labelled point with a
 * dashed guide line. The event points sit at the centres of equal-width slots across the chart,
 * and the hourly readings between two events are spread evenly between them, so the x axis is not
 * linear in time. setData does all layout from the measured size, so before the first
 * onSizeChanged it only stores the bean, and onSizeChanged replays it. onDraw only turns the
 * prepared points into grid, path and text.
 */
package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.scalemodel.BigFontHelper;
import app.ui.support.ScreenUtils;
import app.ui.util.ViewUtils;

import com.privovan.tianqi.weather.net.bean.WeatherBean;

import java.util.ArrayList;

public class PortTideLineView extends View {

    private Paint linePaint;               // 线颜色

    private Paint labelPaint;              // 文字颜色

    private Paint eventTextPaint;              // 事件文字颜色

    private Paint gridPaint;               // 网格颜色

    private Paint fillPaint;               // 填充颜色

    private Paint guidePaint;              //汐点虚线

    private Paint heightTextPaint;         //潮高文字颜色

    private float density = 0;

    private int viewWidth = 0;             // 实际宽度

    private int viewHeight = 0;            // 实际高度

    /**
     * One entry per hourly reading in bean order; an event's hour is used directly as an index
     * into this list.
     */
    private ArrayList<Integer> tideHeights = new ArrayList<>(); //按小时计量

    /**
     * Both extremes start from the first reading and are then widened, so 0 is only included when
     * a reading is 0.
     */
    private int maxTide = 0;               // 最高潮水

    private int minTide = 0;               // 最低潮水

    /**
     * Pixels per tide unit, so maxTide maps to paddingTop and minTide to viewHeight -
     * paddingBottom.
     */
    private float yScale = 0;              // Y轴缩放

    private int paddingTop = 0;            // 顶部边距

    private int paddingBottom = 0;         // 底部边距

    private int gridTop = 0;               // 网格顶部边距

    private int gridBottom = 0;            // 网格底部边距

    private int paddingLeft = 0;           // 左边距

    private int paddingRight = 0;          // 右边距

    private float gridStep = 0;            // 网格步进

    private float xStep = 0;               // X轴步进

    private int eventTextOffset = 0;       // 事件文字距视图底部的偏移量

    private int heightTextOffset = 0;       // 潮高文字相对于点的偏移量

    private int labelOffset = 0;           // 标签文字偏移量

    private float eventSpacing = 0;        // 每个事件的间隔

    /**
     * Built in event_time order; events whose hour is past the last reading are left out.
     */
    private ArrayList<TidePoint> eventPoints = new ArrayList<>();  //潮汐拐点

    /**
     * Hourly readings and event points in drawing order; x is measured from paddingLeft, and
     * onDraw adds paddingLeft.
     */
    private ArrayList<TidePoint> curvePoints = new ArrayList<>(); //潮汐曲线描点

    /**
     * Kept even after a successful layout, so every later size change recomputes the points.
     */
    private WeatherBean.PortTideBean pendingBean = null; // 存储待处理的数据

    private Path curvePath = new Path(); //曲线

    /**
     * 构建字符串复用避免频繁创建对象
     */
    private StringBuilder textBuilder = new StringBuilder();

    /**
     * 初始化画笔相关
     */
    private void initPaints() {

        // 画背景网格
        gridPaint = new Paint() ;
        gridPaint.setColor(Color.parseColor("#e8e8e8"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        // Dash pattern of 4 px drawn and 6 px gap; guidePaint uses the same pattern.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{4,6},0));

        // 画折线
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#4595EF"));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(6);
        // The corner radius of 20 px rounds every joint, so the polyline through hourly points
        // looks like a smooth curve.
        linePaint.setPathEffect(new CornerPathEffect(20));

        // 画折线下的填充色
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#1a4595EF"));
        fillPaint.setAntiAlias(true);
        // Uses the same corner effect as linePaint, so the filled edge follows the rounded stroke.
        fillPaint.setPathEffect(new CornerPathEffect(20));
        fillPaint.setStyle(Paint.Style.FILL);

        // 绘制汐点的垂直虚线
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(Color.parseColor("#801e89ff"));
        guidePaint.setStrokeWidth(2);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{4,6},0));

        // 画标签
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(2);

        // 画潮高文字
        heightTextPaint = new Paint();
        heightTextPaint.setColor(Color.parseColor("#666666"));
        heightTextPaint.setAntiAlias(true);
        heightTextPaint.setStyle(Paint.Style.FILL);
        heightTextPaint.setStrokeWidth(2);

        // 画事件时间文字
        eventTextPaint = new Paint();
        eventTextPaint.setColor(Color.parseColor("#666666"));
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setStyle(Paint.Style.FILL);
        eventTextPaint.setStrokeWidth(2);

        updateTextSizes(); // 初始化字体大小
    }

    /**
     * 动态调整文字大小
     */
    private void updateTextSizes() {
        // Big-font mode raises the label and event text to 18 dp and the height text to 16 dp.
        boolean isBigFont = BigFontHelper.INSTANCE.isBigFontModelOn();
        float labelSize = isBigFont ? 18f : 15f;      // 标签文字大小
        float heightSize = isBigFont ? 16f : 14f;     // 潮高文字大小
        float eventSize = isBigFont ? 18f : 14f;      // 事件文字大小

        // Null checks allow this to run from refresh at any time; initPaints calls it only after
        // all three paints exist.
        if(labelPaint != null){
            labelPaint.setTextSize(ScreenUtils.INSTANCE.dpToPx(labelSize));
        }

        if (heightTextPaint != null) {
            heightTextPaint.setTextSize(ScreenUtils.INSTANCE.dpToPx(heightSize));
        }

        if(eventTextPaint != null){
            eventTextPaint.setTextSize(ScreenUtils.INSTANCE.dpToPx(eventSize));
        }
    }

    /**
     * EXACTLY and AT_MOST both yield specSize, since min with Integer.MAX_VALUE returns specSize;
     * UNSPECIFIED yields Integer.MAX_VALUE.
     */
    private int resolveWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY){
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST){
            result = Math.min(Integer.MAX_VALUE, specSize);
        }
        else{
            result = Integer.MAX_VALUE;
        }

        return result;
    }

    /**
     * Same rules as resolveWidth, applied to the height spec.
     */
    private int resolveHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(Integer.MAX_VALUE, specSize);
        } else {
            result = Integer.MAX_VALUE;
        }

        return result;
    }

    // 公共刷新方法
    public void refresh() {
        updateTextSizes();
        invalidate();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Empty before the view is measured, after empty data, and when no readings were found.
        if (curvePoints.isEmpty()) {
            return;
        }

        float chartWidth = viewWidth - paddingLeft - paddingRight;

        // 画横向网格线
        canvas.save();

        // Four lines, from gridTop down to viewHeight - gridBottom, three gridStep apart.
        for (int i = 0; i < 4; i++) {
            float y = gridTop + gridStep * i;
            canvas.drawLine(paddingLeft, y, paddingLeft + chartWidth, y, gridPaint);
        }
        canvas.restore();

        // 画折线
        float x = 0;
        float y = 0;
        curvePath.reset();

        // 循环绘制
        for (int i = 0; i < curvePoints.size(); i++) {
            TidePoint point = curvePoints.get(i);
            // Example: paddingTop 200, maxTide 300, height 250, yScale 1.9 gives y = 200 + 50 ×
            // 1.9 = 295.
            y = paddingTop + (maxTide - point.height) * yScale;
            x = paddingLeft + point.x;

            // The first and last points are pinned to the chart's left and right edges whatever
            // their x, so the curve always spans the full width.
            if(i == 0){
                curvePath.moveTo(paddingLeft,y);
            }else if(i == (curvePoints.size() - 1)){
                curvePath.lineTo(paddingLeft + chartWidth,y);
            }else{
                curvePath.lineTo(paddingLeft + point.x,y);
            }

            // Only event points have a label; hourly points carry no text.
            if(!TextUtils.isEmpty(point.label)){

                // 画汐的竖线
                float guideLeftX = x;
                float guideStartY = y;
                // The guide runs from the event point down to the same baseline that closes the
                // fill.
                float guideBottomY = viewHeight - gridBottom;
                canvas.drawLine(guideLeftX, guideStartY, guideLeftX, guideBottomY, guidePaint);

                // 画事件文字
                String eventTimeText = point.label;
                Paint eventPaint = eventTextPaint;
                float eventTextX = x - eventPaint.measureText(eventTimeText) / 2f;
                // The event time row has a fixed baseline eventTextOffset above the bottom of the
                // view.
                float eventTextY = viewHeight - eventTextOffset;
                canvas.drawText(eventTimeText, eventTextX, eventTextY, eventPaint);

                // 画标签文字("低潮"/"高潮")
                String label = point.isHigh == 0  ? "低潮" : "高潮";
                Paint paintL = labelPaint;
                // Both labels are centred with the width of "低潮".
                float defaultTextWidth = paintL.measureText("低潮");
                float labelTextXL = x - defaultTextWidth / 2f;
                // labelOffset (35 dp) is larger than heightTextOffset (15 dp), so the label row
                // sits above the height row.
                float labelTextY = (maxTide - point.height) * yScale + paddingTop - labelOffset; //标签文字那行
                canvas.drawText(label,labelTextXL,labelTextY,paintL);

                // 画潮高文字
                // 清空复用
                textBuilder.setLength(0);
                // Heights are shown divided by 100, e.g. 250 becomes "2.5m".
                textBuilder.append(point.height / 100f).append("m");
                String heightText = textBuilder.toString();
                Paint heightTextPaint1 = heightTextPaint;
                float heightTextX = x - heightTextPaint1.measureText(heightText) / 2f;
                float heightTextY = (maxTide - point.height) * yScale + paddingTop - heightTextOffset; //折线点上方那行
                canvas.drawText(heightText, heightTextX, heightTextY, heightTextPaint1);
            }
        }
        // The open path is stroked before it is closed, so the vertical and bottom edges of the
        // fill get no outline.
        canvas.drawPath(curvePath,linePaint);

        //闭合路径
        curvePath.lineTo(paddingLeft + chartWidth,viewHeight - gridBottom);
        curvePath.lineTo(paddingLeft,viewHeight - gridBottom);

        //填充曲线下方区域
        canvas.drawPath(curvePath,fillPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveWidth(widthMeasureSpec);
        int height = resolveHeight(heightMeasureSpec);
        // Replaces the size set by super.onMeasure with the values resolved above.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Replays data that arrived before measuring, or lays out the current data again for the
        // new size.
        if (pendingBean != null) {
            setData(pendingBean);
        }
    }

    public void setData(WeatherBean.PortTideBean bean) {

        // 在使用前判断是否经过了onSizeChanged，以间接判断是否经过了尺寸的测量
        if (!(((viewWidth == 0) || (viewHeight == 0)))) {
            pendingBean = bean;

            // 初始化
            ScreenUtils instance = ScreenUtils.INSTANCE;
            // Fixed layout insets in dp; the text offsets are measured from the points they belong
            // to or from the view's bottom.
            paddingTop = instance.dpToPx(67);
            gridTop = instance.dpToPx(40);
            paddingBottom = instance.dpToPx(71);
            gridBottom = instance.dpToPx(48);
            paddingLeft = instance.dpToPx(15);
            paddingRight = instance.dpToPx(15);
            eventTextOffset = instance.dpToPx(21);
            heightTextOffset = instance.dpToPx(15);
            labelOffset = instance.dpToPx(35);

            // 判断数据是否为空
            if (bean == null
                    || bean.getTide() == null
                    || bean.getTide().size() <= 0) {
                // An empty bean clears the point lists before returning, so no curve is drawn.
                eventPoints.clear();
                curvePoints.clear();
                invalidate();
                return;
            }

            // 初始化参数
            maxTide = 0;
            minTide = 0;
            tideHeights.clear();

            // 提取潮汐高度
            for (String s : bean.getTide()) {
                // Each reading is parsed with 0 as the fallback value.
                int tideHeight = ViewUtils.parseInt(s, 0);
                // The first reading sets both maxTide and minTide.
                if (tideHeights.isEmpty()) {
                    maxTide = tideHeight;
                    minTide = tideHeight;
                }

                // 存值
                tideHeights.add(tideHeight);

                // 最高，最低潮水
                maxTide = Math.max(maxTide, tideHeight);
                minTide = Math.min(minTide, tideHeight);
            }

            // 计算比率
            yScale = (viewHeight - paddingTop - paddingBottom) / (float) (maxTide - minTide);
            // The four grid lines divide the band between gridTop and viewHeight - gridBottom into
            // three equal steps.
            gridStep = (viewHeight - gridTop - gridBottom) * 1f / 3;
            xStep = (viewWidth - paddingLeft - paddingRight) / (float) (this.tideHeights.size() - 1);
            // Integer midpoint of the tide range, used to classify each event as low or high.
            int middle = (maxTide + minTide) / 2;

            // 清理
            eventPoints.clear();
            curvePoints.clear();

            // 计算事件的潮汐
            if (bean.getEvent_time() != null) {

                // Example: a 900 px chart with 3 events gives 300 px slots.
                eventSpacing = (viewWidth - paddingLeft - paddingRight) / (float) bean.getEvent_time().size();

                for (int i = 0; i < bean.getEvent_time().size(); i++) {
                    String s = bean.getEvent_time().get(i);
                    // Each event time is read as "hour:minute", and the hour selects the reading.
                    String[] split = s.split(":");
                    int hour = ViewUtils.parseInt(split[0], 0);
                    int minute = ViewUtils.parseInt(split[1], 0);

                    TidePoint tidePoint = new TidePoint();
                    tidePoint.label = s;
                    tidePoint.index = hour;
                    tidePoint.minute = minute;
                    // The event sits in the middle of its slot; with 300 px slots the x values are
                    // 150, 450 and 750.
                    tidePoint.x = i*eventSpacing + eventSpacing / 2f;

                    // The event takes the two readings around its hour; if their integer average
                    // is below middle it is a low tide with the smaller reading, otherwise a high
                    // tide with the larger one.
                    if (hour < this.tideHeights.size() - 1) {
                        int v1 = this.tideHeights.get(hour);
                        int v2 = this.tideHeights.get(hour + 1);
                        if ((v1 + v2) / 2 < middle) {
                            // 低潮
                            tidePoint.isHigh = 0;
                            tidePoint.height = Math.min(v1, v2);
                        } else {
                            // 高潮
                            tidePoint.isHigh = 1;
                            tidePoint.height = Math.max(v1, v2);
                        }
                        eventPoints.add(tidePoint);
                    } else if (hour == this.tideHeights.size() - 1) {
                        int v1 = this.tideHeights.get(hour);
                        if (v1 < middle) {
                            tidePoint.isHigh = 0;
                        } else {
                            tidePoint.isHigh = 1;
                        }
                        tidePoint.height = v1;
                        eventPoints.add(tidePoint);
                    }
                }
            }

            // 转换成曲线的相关参数
            int prevHeight = 0;
            float prevX = 0f;
            for (int i = 0; i < eventPoints.size(); i++) {
                TidePoint eventPoint = eventPoints.get(i);

                if (i == 0) {
                    // 第一个
                    for (int j = prevHeight,t = 0; j <= eventPoint.index; j++,t++) {
                        TidePoint point = new TidePoint();
                        point.height = this.tideHeights.get(j);
                        float prevTx = (eventSpacing / 2f) / ((eventPoint.index + 1) - prevHeight);
                        point.x = prevX + prevTx * t;
                        curvePoints.add(point);
                    }
                    curvePoints.add(eventPoint);
                } else {
                    // 后续
                    for (int j = prevHeight,t = 0; j <= eventPoint.index; j++,t++) {
                        TidePoint point = new TidePoint();
                        // The n readings between two events get n + 1 equal steps, so they fall
                        // strictly between the two event x values. Example: indices 4..9 between x
                        // 150 and 450 give a step of 300 / 7 ≈ 42.9, so the points run from about
                        // 192.9 to 407.1.
                        float prevTx = (eventSpacing) / ((eventPoint.index + 1) - prevHeight + 1);
                        point.height = this.tideHeights.get(j);
                        point.x = prevX + prevTx * (t + 1);
                        curvePoints.add(point);
                    }
                    curvePoints.add(eventPoint);
                }
                // The event's own hour has now been placed, so the next pass starts at the
                // following reading.
                prevHeight = eventPoint.index + 1;
                prevX = eventPoint.x;
            }

            // If no hourly readings are left after the last event, one point repeating the final
            // reading is placed at the chart's right edge. Otherwise the remaining readings are
            // spread over the last half slot, or over the whole chart when there are no events.
            if(prevHeight >= this.tideHeights.size()){
                TidePoint point = new TidePoint();
                point.height = this.tideHeights.get(this.tideHeights.size() - 1);
                point.x = viewWidth - paddingRight - paddingLeft;
                curvePoints.add(point);
            }else{
                for (int i = prevHeight,t = 0; i < tideHeights.size(); i++,t++) {
                    // With no events the remaining readings cover the whole chart. Example: 24
                    // readings give a step of chartWidth / 24, and x runs from one step up to
                    // chartWidth.
                    float x = (eventPoints.isEmpty() ? (viewWidth - paddingLeft - paddingRight) : eventSpacing / 2f) / (tideHeights.size() - prevHeight);
                    TidePoint point = new TidePoint();
                    point.height = this.tideHeights.get(i);
                    point.x = prevX + x * (t + 1);
                    curvePoints.add(point);
                }
            }

            // 触发重绘
            invalidate();
        } else {
            // 等待测量
            pendingBean = bean;
        }
    }

    /**
     * isHigh is 0 for a low tide and 1 for a high tide; label is the raw event time string and
     * stays null on hourly points; index is the event's hour; x is relative to paddingLeft.
     */
    public class TidePoint {
        public int isHigh;
        public int height;
        public String label;
        public int index;
        public int minute;
        public float x;
    }

    /**
     * Each constructor creates the paints, so drawing needs no separate setup call.
     */
    public PortTideLineView(Context context) {
        super(context);
        initPaints();
    }

    public PortTideLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PortTideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
