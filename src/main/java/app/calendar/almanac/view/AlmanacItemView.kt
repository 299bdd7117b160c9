/*
 * Renders one almanac entry: setAlmanacData copies the text fields of an AlmanacDataBean into the
 * inflated item layout, and setJIXIONG fills a row of hourly luck labels. setJIXIONG first calls
 * updateCurrentHour so that currentHourIndex holds today's two-hour slot, or -1, before
 * setHourTextColor compares each label's index with it.
 */
package app.calendar.almanac.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.privovan.tianqi.calendar.data.bean.AlmanacDataBean
import com.privovan.tianqi.databinding.ItemAlmanacBinding

import calendar.lunar.lookup.DateFormatter
import calendar.date.model.CalendarDate

import app.ui.ext.toDisplayList
import app.date.util.DateUtils2 as DateUtils

import java.util.Calendar

open class AlmanacItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemAlmanacBinding =
        ItemAlmanacBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Slot to highlight, matched against label indexes 0 to 12; -1 highlights nothing.
     */
    private var currentHourIndex = -1
    
    // 更新当前日期和时间段
    private fun updateCurrentHour(localDate: CalendarDate) {
        // Reset on every call so a date that is not today leaves no stale highlight.
        currentHourIndex = -1 // 默认不高亮任何时段
        
        if (DateUtils.isToday(localDate)) {
            // 是今天，计算当前时辰
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Odd hours before 23 round up to the next even hour, e.g. 13:00 becomes 14, which the
            // division below turns into slot 7; 22:00 gives slot 11.
            val hourIndex = if (hour % 2 == 1 && hour < 23) hour + 1 else hour

            // hourIndex 用于表示24小时制中的小时，0-23
            // 将小时转换为时段索引
            currentHourIndex = when {
                hourIndex == 24 -> 0
                // At 23:00 the hour stays 23, so no slot is highlighted.
                hourIndex == 23 -> -1
                else -> hourIndex / 2
            }
        }

    }
    
    // 设置某个时段的文本颜色
    fun setHourTextColor(hourIndex: Int, textView: TextView) {
        // Only the label whose index equals currentHourIndex gets the accent colour; every other
        // label is reset to dark grey.
        if (hourIndex == currentHourIndex) {
            textView.setTextColor(Color.parseColor("#C8893D"))
        } else {
            textView.setTextColor(Color.parseColor("#222222"))
        }
    }

    /**
     * 设置历法条目数据
     */
    fun setAlmanacData(almanacDate: AlmanacDataBean) {
        binding.tvAlmanacWx.text = almanacDate.wx
        binding.tvAlmanacCs.text = almanacDate.cs
        binding.tvAlmanacZs.text = almanacDate.zhishen
        binding.tvAlmanac12shen.text = almanacDate.jianchu
        binding.tvAlmanacJsyq.text = almanacDate.jsyq
        binding.tvAlmanacJrts.text = almanacDate.taishen
        binding.tvAlmanacXsyj.text = almanacDate.xsyj
        binding.tvAlmanac28star.text = almanacDate.stars28
        binding.tvAlmanacPzbj.text = almanacDate.pzbj
    }

    fun setJIXIONG(localDate: CalendarDate) {
        // 更新当前时段
        updateCurrentHour(localDate)
        
        // One display string per slot, in the same order as the labels they are written into.
        val data = DateFormatter.getHourLuckList(localDate).toMutableList().toDisplayList()

        data.forEachIndexed { index, item ->
            DateFormatter.run {
                // Only the first 13 entries are drawn; any later entries are skipped.
                if (index >= 0 && index <= 12) {
                    // Passes the even hour for the slot, e.g. index 3 gives 6.
                    val hour = getShichenIndex(index * 2)
                    val shichen = getShichenName(localDate.toDate(), hour)
                    // Child 0 of the row is skipped, so the row needs a TextView at each of
                    // positions 1 to 13 or the cast fails.
                    binding.llHourJxCn.getChildAt(index + 1).run {
                        this as TextView
                        text = "$shichen$item"
                        // 设置当前时段的颜色为#C8893D
                        setHourTextColor(index, this)
                    }
                }
            }
        }
    }
}
