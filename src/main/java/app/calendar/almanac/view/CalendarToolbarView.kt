/*
 * Toolbar with a coloured status-bar strip, a back button, a jump-to-today button and a title. The
 * constructor reads CalendarToolBar attributes by position: colours and text size first, then
 * drawables, falling back to defaults or a built-in icon, and recycles the array once all reads
 * are done. setCanBack shows or hides the back button, tints it, and sizes the status-bar strip to
 * the activity's status bar height.
 */
package app.calendar.almanac.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams

import com.live.thirdlibrary.utils.StatusBarUtil
import com.live.aurora.R as AuroraR
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutCalendarToolbarBinding

import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils

import app.ui.ext.runSafely
import app.ui.ext.setVisible

open class CalendarToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LayoutCalendarToolbarBinding =
        LayoutCalendarToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    val backView: View
        get() = binding.back

    val flJumpToday: View
        get() = binding.flJumpToday

    val tvCalendarTitle: TextView
        get() = binding.tvCalendarTitle

    init {
        // 按 CalendarToolBar 样式属性下标读取
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarToolBar)
        // The same background colour is applied to both the status-bar strip and the action bar,
        // so the two read as one band.
        val calendarBgColor = typedArray.getColor(
            4, "#D13F3F".toColorInt()
        )
        val calendarTextSize = typedArray.getDimension(
            3, ScreenUtils.dpToPx(18f).toFloat()
        )
        val calendarTitleColor = typedArray.getColor(
            2, "#ffffff".toColorInt()
        )

        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        binding.tvCalendarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendarTextSize)
        binding.tvCalendarTitle.setTextColor(calendarTitleColor)
        binding.calendarStatusBar.setBackgroundColor(calendarBgColor)
        binding.calendarActionBar.setBackgroundColor(calendarBgColor)

        runSafely {
            val today = typedArray.getDrawable(1)
            val backImg = typedArray.getDrawable(0)
            val toDay = typedArray.getDrawable(5)
            // Without a custom drawable at index 5, the today button uses the built-in icon.
            if (toDay != null) {
                binding.flJumpToday.setImageDrawable(toDay)
            } else {
                binding.flJumpToday.setImageResource(AuroraR.mipmap.icon_today)
            }
            if (backImg != null) {
                binding.back.setImageDrawable(backImg)
            }
            // The index-1 drawable is placed to the right of the title text.
            today?.run {
                this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
                binding.tvCalendarTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    this@run,
                    null
                )
            }
        }
        // Must follow every read, including the drawables above, because the array cannot be used
        // after recycling.
        typedArray.recycle()
    }

    fun setCanBack(acivity: Activity?, canBack: Boolean, backImageColor: String = "#000000") {
        binding.back.setVisible(canBack)
        ViewUtils.setImageColor(binding.back, backImageColor)
        // Posting defers the height change until the status-bar view's message queue runs it,
        // rather than applying it during this call.
        binding.calendarStatusBar.post {
            runSafely {
                binding.calendarStatusBar.updateLayoutParams {
                    height = StatusBarUtil.getStatusBarHeight(acivity)
                }
            }
        }
    }
}
