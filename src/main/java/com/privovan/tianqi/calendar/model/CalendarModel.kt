package com.privovan.tianqi.calendar.model

import androidx.lifecycle.MutableLiveData
import com.live.thirdlibrary.base.BaseViewModel
import org.joda.time.LocalDate

/**
 * The calendar tab's state for the selected day: the toolbar's title (its year and month) and
 * whether the jump-to-today icon shows (the day is not today).
 */
class CalendarModel : BaseViewModel() {

    val title = MutableLiveData<String>()

    val awayFromToday = MutableLiveData<Boolean>()

    fun select(date: LocalDate) {
        title.value = "${date.year}年${date.monthOfYear}月"
        awayFromToday.value = date != LocalDate()
    }
}
