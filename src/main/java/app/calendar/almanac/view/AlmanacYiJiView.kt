/*
 * Shows a record's yi and ji texts in two text views, writing "无" when a value is null or empty
 * and widening each space between words.
 */
package app.calendar.almanac.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.privovan.tianqi.databinding.LayoutCalendarYiJiBinding

import calendar.lunar.data.local.entity.CalendarRecord

open class AlmanacYiJiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutCalendarYiJiBinding =
        LayoutCalendarYiJiBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置皇历文字
     */
    private fun setAlmanacText(tv: TextView, data: String?) {
        // isEmpty is true for both null and "", so either shows "无"; otherwise each single space
        // becomes two, e.g. "a b" becomes "a  b".
        tv.text = if (TextUtils.isEmpty(data)) "无" else data?.replace(" ", "  ")
    }

    /**
     * 设置宜忌
     */
    fun setTitleAndYIJI(yiji: CalendarRecord) {
        setAlmanacText(binding.tvAlmanacYi, yiji.yi)
        setAlmanacText(binding.tvAlmanacJi, yiji.ji)
    }

}
