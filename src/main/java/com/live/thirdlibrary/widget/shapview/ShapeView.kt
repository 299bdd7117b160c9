/*
 * A text view that draws its background from a ShapeConfig when applyConfig is called, and grows
 * its text by appending pieces. Each append copies the current text into a new builder, spans only
 * the appended range and sets the result as spannable text. Earlier pieces therefore keep their
 * spans.
 */
package com.live.thirdlibrary.widget.shapview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView with a ShapeConfig background, and text that can be built from coloured and
 * clickable pieces.
 */
open class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val config = ShapeConfig()

    fun applyConfig(cfg: ShapeConfig = config) {
        background = cfg.toDrawable()
    }

    fun appendText(text: CharSequence, colorResId: Int) {
        val builder = SpannableStringBuilder(this.text)
        val start = builder.length
        builder.append(text)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
            start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // BufferType.SPANNABLE keeps the spans on the text that the next append reads back.
        setText(builder, BufferType.SPANNABLE)
    }

    fun appendClickText(text: CharSequence, colorResId: Int, textSizeSp: Int, onClick: () -> Unit) {
        val builder = SpannableStringBuilder(this.text)
        val start = builder.length
        builder.append(text)
        val color = ContextCompat.getColor(context, colorResId)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            // The link keeps the given colour and drops the underline that ClickableSpan draws by
            // default.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(textSizeSp, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(builder, BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
