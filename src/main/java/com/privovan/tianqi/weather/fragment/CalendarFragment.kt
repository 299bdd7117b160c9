package com.privovan.tianqi.weather.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.config.RoutePaths
import app.ui.util.ViewUtils
import app.util.getAppViewModel
import calendar.date.model.CalendarDate
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.AacFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.calendar.activity.AlmanacActivity
import com.privovan.tianqi.calendar.dialog.DateSelectDialog
import com.privovan.tianqi.calendar.model.AlmanacModel
import com.privovan.tianqi.calendar.model.CalendarModel
import com.privovan.tianqi.databinding.FragmentCalendarBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The calendar tab: a month calendar whose header shows the selected day's lunar date, solar term,
 * festival and 宜/忌, the day's almanac entries below it, and a link to the almanac page. The
 * toolbar's title (year and month) opens the date picker; its icon jumps back to today.
 */
class CalendarFragment : AacFragment<CalendarModel, FragmentCalendarBinding>(R.layout.fragment_calendar) {

    private val calendarModel: CalendarModel by viewModel()

    private val almanacModel: AlmanacModel by viewModel()

    private var loading: Job? = null

    override val viewModel: CalendarModel
        get() = calendarModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCalendarBinding =
        FragmentCalendarBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.toolbar.setCanBack(activity, false, "#FFFFFF")
        binding.toolbar.tvCalendarTitle.setOnClickListener { openDatePicker() }
        binding.toolbar.flJumpToday.setOnClickListener { jumpTo(LocalDate()) }
        binding.tvOpenAlmanac.setOnClickListener {
            ARouter.getInstance().build(RoutePaths.almanac)
                .withString(AlmanacActivity.EXTRA_DATE, selectedDate().toString())
                .navigation(activity)
        }
    }

    override fun initObserver() {
        calendarModel.title.observe(viewLifecycleOwner) { binding.toolbar.tvCalendarTitle.text = it }
        calendarModel.awayFromToday.observe(viewLifecycleOwner) { ViewUtils.setVisible(binding.toolbar.flJumpToday, it) }
        getAppViewModel().selectedDate.observe(viewLifecycleOwner) { showDay(it ?: LocalDate()) }
    }

    private fun selectedDate(): LocalDate = getAppViewModel().selectedDate.value ?: LocalDate()

    private fun showDay(date: LocalDate) {
        calendarModel.select(date)
        binding.almanacItem.setJIXIONG(CalendarDate(date))
        loading?.cancel()
        loading = viewLifecycleOwner.lifecycleScope.launch {
            binding.almanacItem.setAlmanacData(almanacModel.loadAlmanac(date))
        }
    }

    private fun openDatePicker() {
        val host = activity ?: return
        DateSelectDialog(host, selectedDate()) { jumpTo(it) }.show()
    }

    /** Shows date's month and selects it (the calendar reports it to AppViewModel.selectedDate). */
    private fun jumpTo(date: LocalDate) {
        binding.calendarView.binding.mcCalendar.qEWqwewEW(date)
    }
}
