/*
 * The day-by-day forecast keeps the shown city's prediction list in days and the selected day in
 * currentIndex, which both the pager and the tab strip read. It draws once from the current
 * weather value and again on each update. showWeather rebuilds the pages and tabs only when the
 * list changes, and it clamps the index into range. A swipe and a tab tap each update currentIndex
 * first and then redraw the tabs, so the two views stay on the same day.
 */
package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.date.util.DateUtils2
import app.ui.adapter.paging.EmptyPagingCallback
import app.util.appViewModel
import app.util.formatLocation
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityFifWeatherBinding
import com.privovan.tianqi.weather.fragment.FifWeatherItemFragment
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.android.ext.android.inject
import java.util.Calendar

/**
 * The day-by-day forecast: a tab per day of the shown city's prediction list above a pager of
 * FifWeatherItemFragment pages. The "position" extra picks the day it opens on (0 yesterday,
 * 1 today, 2 tomorrow…).
 */
open class FifWeatherActivity : AacActivity<BaseViewModel>() {

    private val baseViewModel: BaseViewModel by inject()
    private lateinit var binding: ActivityFifWeatherBinding
    /**
     * The pager's page count and the tab strip both read this list.
     */
    private var days: List<WeatherBean.PredictionBean> = emptyList()
    /**
     * Shared by the pager listener and the tab clicks; it is set from the "position" extra before
     * any page exists.
     */
    private var currentIndex = 0

    override fun getViewBinding() = binding

    override fun getViewModel() = baseViewModel

    /**
     * Missing weather gives empty beans, so the screen shows no days instead of failing.
     */
    private fun currentWeather(): WeatherBean =
        (appViewModel.currentWeather.value ?: CurrentWeatherBean()).weather ?: WeatherBean()

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityFifWeatherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentIndex = intent.getIntExtra("position", 1)

        binding.title.setTitleBgColor("#00000000")
        binding.title.setShowBack(true)
        binding.tabView.setSmartListener(TabAdapter())
        // Only the visible page is moved to the resumed state, so pages off screen stay started
        // but not resumed.
        binding.vp.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = days.size

            // New weather rebuilds the pages, which read the days when their views are made.
            override fun getItemPosition(`object`: Any): Int = POSITION_NONE

            override fun getItem(position: Int): Fragment {
                val fragment = FifWeatherItemFragment()
                fragment.arguments = Bundle().apply { putInt("position", position) }
                return fragment
            }
        }
        binding.vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A tab tap sets currentIndex before it moves the pager, so this check then skips
                // a second redraw of the tabs.
                if (currentIndex != position) {
                    currentIndex = position
                    showTabs()
                }
            }
        })
        // Draws right away from the value already held, before the observer delivers anything.
        showWeather(currentWeather())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        appViewModel.currentWeather.observeWith(this, Observer {
            showWeather((it ?: CurrentWeatherBean()).weather ?: WeatherBean())
        })
    }

    private fun showWeather(weather: WeatherBean) {
        binding.title.setTitle(weather.regionname.formatLocation(weather.isLocation), "#ffffff")
        binding.title.setTitleIcon(if (weather.isLocation) R.mipmap.icon_location else -1)
        val prediction = weather.prediction.orEmpty()
        // When the new list is equal to the shown one, the pages and tabs stay as they are, but
        // the title above has already been updated.
        if (prediction == days) return
        days = prediction
        binding.vp.adapter?.notifyDataSetChanged()
        if (days.isNotEmpty()) {
            // An opening position past the end lands on the last day: position 5 with three days
            // gives 2. The jump is made without animation.
            currentIndex = currentIndex.coerceIn(0, days.size - 1)
            binding.vp.setCurrentItem(currentIndex, false)
        }
        // This also runs when there are no days, which empties the tab strip.
        showTabs()
    }

    private fun showTabs() {
        binding.tabView.setData(days)
        binding.tabView.scrollToPosition(currentIndex)
    }

    /**
     * Lays the pages out again, e.g. after a page's ad changed its height.
     */
    fun refreshLayout() {
        // No layout is requested once the activity is finishing.
        if (isFinishing) return
        binding.vp.requestLayout()
    }

    /** "昨天", "今天", "明天", or the weekday of the day fct ("yyyy-MM-dd"). */
    private fun dayLabel(fct: String): String {
        // Compares the parsed day and the day after today as "yyyy-MM-dd" strings, so only the
        // calendar day counts and not the time of day.
        val millis = DateUtils2.parseToMillis(fct, "yyyy-MM-dd")
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        if (DateUtils2.formatMillis(millis, "yyyy-MM-dd") == DateUtils2.formatMillis(tomorrow.timeInMillis, "yyyy-MM-dd")) {
            return "明天"
        }
        // Every day other than tomorrow takes its label from DateUtils2's relative date.
        return DateUtils2.getRelativeDateLabel(millis)
    }

    inner class TabAdapter : EmptyPagingCallback() {
        override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
            super.bindItem(holder, item, position)
            val day = item as WeatherBean.PredictionBean
            // The selected tab shows its marker at full opacity, and the others are dimmed to 60%.
            val selected = position == currentIndex
            holder.getView<TextView>(R.id.time).text = dayLabel(day.fct)
            holder.getView<TextView>(R.id.date).text = DateUtils2.convertDateFormat(day.fct, "yyyy-MM-dd", "MM/dd")
            holder.getView<View>(R.id.tag).visibility = if (selected) View.VISIBLE else View.INVISIBLE
            holder.itemView.alpha = if (selected) 1f else 0.6f
            holder.itemView.setOnClickListener {
                // Tapping the selected tab does nothing; any other tab updates the index and the
                // strip before it moves the pager.
                if (currentIndex != position) {
                    currentIndex = position
                    showTabs()
                    binding.vp.currentItem = position
                }
            }
        }
    }
}
