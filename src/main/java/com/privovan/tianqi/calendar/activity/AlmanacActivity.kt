package com.privovan.tianqi.calendar.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util.getAppViewModel
import calendar.date.model.CalendarDate
import calendar.lunar.lookup.DateFormatter
import calendar.lunar.lookup.LunarLookup
import com.live.thirdlibrary.base.AacActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.calendar.model.AlmanacModel
import com.privovan.tianqi.databinding.ActivityAlmanacBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The almanac of one day (AppViewModel.currentDate): its date line, lunar date and solar term,
 * 宜/忌, the almanac entries and the luck of the two-hour periods. Opens on the day in the extra
 * EXTRA_DATE (yyyy-MM-dd), or today; the title's buttons move it a day, the toolbar's icon back
 * to today.
 */
open class AlmanacActivity : AacActivity<AlmanacModel>() {

    private lateinit var binding: ActivityAlmanacBinding

    private val model: AlmanacModel by viewModel()

    private var loading: Job? = null

    override fun getViewBinding(): ViewBinding = binding

    override fun getViewModel(): AlmanacModel = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityAlmanacBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setCanBack(this, true, "#FFFFFF")
        binding.toolbar.tvCalendarTitle.setText(R.string.almanac_title)
        binding.toolbar.backView.setOnClickListener { finish() }
        binding.toolbar.flJumpToday.setOnClickListener { getAppViewModel().currentDate.value = LocalDate() }
        val start = intent.getStringExtra(EXTRA_DATE)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        getAppViewModel().currentDate.value = start ?: LocalDate()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        getAppViewModel().currentDate.observe(this) { show(it ?: LocalDate()) }
    }

    private fun show(date: LocalDate) {
        binding.titleView.setHS(date)
        binding.titleView.setLunar(date)
        binding.titleView.setSolarTerm(DateFormatter.toLunar(date)?.solarTerm)
        binding.almanacItem.setJIXIONG(CalendarDate(date))
        loading?.cancel()
        loading = lifecycleScope.launch {
            binding.almanacItem.setAlmanacData(model.loadAlmanac(date))
            binding.yiJiView.setTitleAndYIJI(LunarLookup.findRecord(CalendarDate(date)))
        }
    }

    companion object {
        const val EXTRA_DATE = "date"
    }
}
