/*
 * Inflates layout_title_bar into itself and keeps its top bar, back button and title text, which
 * the setters change directly. Colours are given as strings for Color.parseColor, which throws on
 * text it cannot read.
 */
package com.live.thirdlibrary.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.privovan.tianqi.R

/**
 * A page's top bar: back button, centred title (with an optional icon beside it) and background.
 * Back finishes the page's activity.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val topBar: View
    private val back: ImageView
    private val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)
        topBar = findViewById(R.id.ll_topbar)
        back = findViewById(R.id.back)
        titleView = findViewById(R.id.tv_title)
        // Finishes only when the view's context is an Activity; under any other context the click
        // does nothing.
        back.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitleText(text: String?, color: String = "#333333") {
        titleView.text = text
        titleView.setTextColor(Color.parseColor(color))
    }

    fun setTitle(text: String?, color: String) = setTitleText(text, color)

    fun setTitleBgColor(color: String) {
        topBar.setBackgroundColor(Color.parseColor(color))
    }

    fun setShowBack(show: Boolean) {
        back.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * setLeftIcon and setTitleIcon both place the icon to the left of the title text.
     */
    fun setLeftIcon(resId: Int) = setTitleDrawable(resId)

    fun setTitleIcon(resId: Int) = setTitleDrawable(resId)

    /** An icon left of the title; -1 removes it. */
    fun setTitleDrawable(resId: Int) {
        // Any id other than -1 is passed on as the left drawable, so 0 also clears it.
        titleView.setCompoundDrawablesWithIntrinsicBounds(if (resId == -1) 0 else resId, 0, 0, 0)
    }
}
