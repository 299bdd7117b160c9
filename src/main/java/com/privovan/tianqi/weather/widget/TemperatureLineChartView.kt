/*
 * Draws the forty-day temperature chart from daily highs and lows. setData parses each day's tcd
 * and tcn into the two lists and widens the given max and min into the top and bottom of the
 * scale. onDraw then puts day i at the centre of the i-th of equal columns and maps each
 * temperature linearly between the chart's top and bottom. The label text size follows
 * BigFontHelper's big-font mode and also sets the measured height and the room above and below the
 * lines, so refreshTextSize must be called when that mode changes.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.scalemodel.BigFontHelper
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean

/**
 * The temperature chart of the forty-day page: the daily highs (tcd) and lows (tcn) as two
 * lines over the days, on a scale from the given lowest to highest temperature (widened to take
 * in every day), with the hottest high and the coldest low written at their points.
 */
class TemperatureLineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val highs = ArrayList<Int>()
    private val lows = ArrayList<Int>()
    private var top = 0
    private var bottom = 0

    private val highPaint = linePaint("#FF8A3D")
    private val lowPaint = linePaint("#3797FF")
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEEEEE")
        strokeWidth = ScreenUtils.dpToPx(1f).toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }

    init {
        applyTextSize()
    }

    private fun linePaint(color: String) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.parseColor(color)
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.dpToPx(2f).toFloat()
    }

    private fun applyTextSize() {
        textPaint.textSize = ScreenUtils.spToPx(if (BigFontHelper.isBigFontModelOn()) 14f else 12f).toFloat()
    }

    /** The days, first day first, with the highest and lowest temperature of the scale. */
    fun setData(days: List<FortyWeatherBean.YbdsBean>?, max: String, min: String) {
        highs.clear()
        lows.clear()
        days.orEmpty().forEach {
            // Each day adds exactly one entry to each list, so highs and lows stay the same length
            // and onDraw can index lows by the same columns.
            highs.add(ViewUtils.parseTemperature(it.tcd, 0))
            lows.add(ViewUtils.parseTemperature(it.tcn, 0))
        }
        val all = highs + lows
        // The scale always covers every plotted value: top is at least the hottest high and bottom
        // at most the coldest low, so no point falls outside the chart. For example, max "28" with
        // a day at 31 gives top 31. With no days, the data side is 0.
        top = maxOf(ViewUtils.parseTemperature(max, Int.MIN_VALUE), all.maxOrNull() ?: 0)
        bottom = minOf(ViewUtils.parseTemperature(min, Int.MAX_VALUE), all.minOrNull() ?: 0)
        invalidate()
    }

    fun refreshTextSize() {
        applyTextSize()
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 120dp for the lines plus two text heights for the labels.
        val wanted = ScreenUtils.dpToPx(120f) + textPaint.textSize.toInt() * 2
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            MeasureSpec.AT_MOST -> minOf(wanted, MeasureSpec.getSize(heightMeasureSpec))
            else -> wanted
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val textHeight = textPaint.textSize
        // The 1.6 text heights kept above and below leave room for the hottest label, drawn above
        // its point, and the coldest label, drawn below its point.
        val chartTop = paddingTop + textHeight * 1.6f
        val chartBottom = height - paddingBottom - textHeight * 1.6f
        canvas.drawLine(left, chartBottom, right, chartBottom, gridPaint)
        if (highs.isEmpty() || right <= left) return

        // Points sit at the centres of equal columns: 300px wide with 30 days gives step 10, so
        // day 0 is at x 5 and day 29 at 295.
        val step = (right - left) / highs.size
        // At least 1 so that equal top and bottom don't divide by zero; every point then lies on
        // the bottom line. With bottom 10 and top 30, a 20° day sits halfway between chartBottom
        // and chartTop.
        val span = (top - bottom).coerceAtLeast(1)
        fun x(index: Int) = left + step * index + step / 2
        fun y(temp: Int) = chartBottom - (chartBottom - chartTop) * (temp - bottom) / span

        drawLine(canvas, highs, highPaint, ::x, ::y)
        drawLine(canvas, lows, lowPaint, ::x, ::y)

        // indexOf picks the first day holding the extreme value. highs is non-empty here and lows
        // has the same size, so both indexes are valid.
        val hottest = highs.indexOf(highs.maxOrNull())
        val coldest = lows.indexOf(lows.minOrNull())
        canvas.drawText("${highs[hottest]}°", clampX(x(hottest), left, right), y(highs[hottest]) - textHeight * 0.5f, textPaint)
        canvas.drawText("${lows[coldest]}°", clampX(x(coldest), left, right), y(lows[coldest]) + textHeight * 1.2f, textPaint)
    }

    private fun clampX(x: Float, left: Float, right: Float): Float {
        val margin = textPaint.textSize * 1.5f
        // coerceAtLeast keeps the upper bound from dropping below the lower one on a view narrower
        // than three text sizes, where coerceIn would throw. Labels are then pinned at left +
        // margin.
        return x.coerceIn(left + margin, (right - margin).coerceAtLeast(left + margin))
    }

    private fun drawLine(canvas: Canvas, temps: List<Int>, paint: Paint, x: (Int) -> Float, y: (Int) -> Float) {
        // With a single day the path holds only a moveTo, so nothing visible is stroked for that
        // list.
        val path = Path()
        temps.forEachIndexed { index, temp ->
            if (index == 0) path.moveTo(x(index), y(temp)) else path.lineTo(x(index), y(temp))
        }
        canvas.drawPath(path, paint)
    }
}
