package com.weather.aurora.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.scalemodel.BigFontHelper
import app.ui.support.ScreenUtils
import java.util.Locale

/**
 * The rainfall ruler of the forty-day page: one bar per day (its height the day's rainfall in
 * mm against the wettest day), on a baseline marked every 5 days, with the wettest day's amount
 * written over its bar.
 */
class XyRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val falls = ArrayList<Float>()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3797FF") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#DDDDDD")
        strokeWidth = ScreenUtils.dpToPx(1f).toFloat()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#666666")
        textAlign = Paint.Align.CENTER
    }
    private val barRect = RectF()

    init {
        applyTextSize()
    }

    private fun applyTextSize() {
        textPaint.textSize = ScreenUtils.spToPx(if (BigFontHelper.isBigFontModelOn()) 14f else 12f).toFloat()
    }

    /** The daily rainfall (mm), first day first; null or empty clears the ruler. */
    fun setData(data: List<Float>?) {
        falls.clear()
        data?.let { falls.addAll(it) }
        invalidate()
    }

    fun refreshTextSize() {
        applyTextSize()
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = ScreenUtils.dpToPx(90f) + textPaint.textSize.toInt() * 2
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
        val top = paddingTop + textHeight * 1.5f
        val baseline = height - paddingBottom - textHeight * 1.5f
        canvas.drawLine(left, baseline, right, baseline, linePaint)
        if (falls.isEmpty() || right <= left) return

        val step = (right - left) / falls.size
        val barWidth = step * 0.6f
        val max = falls.maxOrNull() ?: 0f
        var maxIndex = -1
        falls.forEachIndexed { index, value ->
            val centre = left + step * index + step / 2
            if (index % 5 == 0) {
                canvas.drawText((index + 1).toString(), centre, baseline + textHeight * 1.2f, textPaint)
            }
            if (value <= 0f || max <= 0f) return@forEachIndexed
            val barTop = baseline - (baseline - top) * (value / max)
            barRect.set(centre - barWidth / 2, barTop, centre + barWidth / 2, baseline)
            canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, barPaint)
            if (maxIndex < 0 && value == max) maxIndex = index
        }
        if (maxIndex >= 0) {
            val centre = left + step * maxIndex + step / 2
            val barTop = baseline - (baseline - top)
            canvas.drawText(String.format(Locale.ROOT, "%.1fmm", max), centre.coerceIn(left + textHeight * 2, right - textHeight * 2), barTop - textHeight * 0.4f, textPaint)
        }
    }
}
