/*
 * Builds one AlmanacDataBean for a date by copying DateFormatter results for that date into its
 * fields, plus three fields taken from the month entry that LunarLookup finds for it.
 */
package com.privovan.tianqi.calendar.model

import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.calendar.data.bean.AlmanacDataBean
import calendar.lunar.lookup.DateFormatter
import calendar.lunar.lookup.LunarLookup
import calendar.date.model.CalendarDate
import org.joda.time.LocalDate

class AlmanacModel : BaseViewModel() {

    suspend fun loadAlmanac(localDate: LocalDate?) :AlmanacDataBean{
        val result: AlmanacDataBean = AlmanacDataBean()
        result.pzbj = DateFormatter.pzbj(localDate)
        // A null date is passed on as null rather than wrapped in CalendarDate; if no month entry
        // comes back, jsyq, xsyj and taishen are left null.
        val monthLookItem = LunarLookup.findMonthIndex(localDate?.let { CalendarDate(it) })
        result.jsyq = monthLookItem?.jsyq
        result.xsyj = monthLookItem?.xsyj
        result.taishen = monthLookItem?.taishen
        result.wx = DateFormatter.wx(localDate)
        result.cs = DateFormatter.cs(localDate)
        result.zhishen = DateFormatter.zhishen(localDate)
        result.jianchu = DateFormatter.jianchu(localDate)
        result.stars28 = DateFormatter.stars28(localDate)
        return result
    }
}
