/*
 * Builds the calendar card and fills it from one LunarDate: lunar month and day, solar term,
 * festival line and a combined solar and lunar date line. The yi and ji row is shown or hidden
 * once at construction, and its two texts come from the LunarLookup record for localDate.
 */
package com.privovan.tianqi.calendar.wegdit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.util.shouldShowYiji
import calendar.lunar.lookup.LunarLookup
import com.privovan.tianqi.databinding.LayoutSrlCalendarBinding
import calendar.lunar.data.local.entity.CalendarRecord
import calendar.date.model.CalendarDate
import app.ui.util.ViewUtils
import app.lunar.model.LunarDate
import app.lunar.model.LunarDateText
import org.joda.time.LocalDate
import qewE.eEWwQQE.WwQQQq
import qewE.eEWwQQE.qqwEwWE
import qewE.eEWwQQE.qewE_2

class SrlCalendar @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: LayoutSrlCalendarBinding =
        LayoutSrlCalendarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This is checked only here, so a later change to shouldShowYiji() affects only newly
        // built views.
        ViewUtils.setVisible(binding.llYiji, shouldShowYiji())

    }

    fun bindCalendarDate(calendarDate: LunarDate, localDate: LocalDate?, festivals: String) {
        val lunarDateText = calendarDate.lunarText ?: LunarDateText()
        binding.tvCalendarLunar.text = lunarDateText.monthText + lunarDateText.dayText
        val solarTerm = calendarDate.solarTerm
        ViewUtils.setVisible(binding.tvSolarTerm, !solarTerm.isNullOrEmpty())
        binding.tvSolarTerm.text = calendarDate.solarTerm
        val festivalText = festivals
        // INVISIBLE rather than GONE keeps the festival line's space, so the layout does not shift
        // between dates with and without a festival.
        if (festivalText.isEmpty()) {
            binding.tvCalendarGz.visibility = View.INVISIBLE
        } else {
            binding.tvCalendarGz.visibility = View.VISIBLE
            binding.tvCalendarGz.text = festivalText
        }

        binding.tvCalendarDate.text = "${calendarDate.solarDate} ${calendarDate.lunarCn}"



        // 宜忌在后台线程查询，结果回到界面线程显示
        qewE_2.eEWwQQE(
            WwQQQq.eEWwQQE(), qqwEwWE.ewEwqe()
        ) {
            val record = qewE_2.QwqWWEWe(qqwEwWE.WEWe()) {
                // A null localDate passes null to findRecord, a null result becomes an empty
                // CalendarRecord, and orDefault is given 无 as the fallback for yi and ji.
                LunarLookup.findRecord(localDate?.let { CalendarDate(it) })
            } ?: CalendarRecord()
            binding.tvJi.text = ViewUtils.orDefault(record.ji, "无")
            binding.tvYi.text = ViewUtils.orDefault(record.yi, "无")
        }

    }


}
