package com.privovan.tianqi.weather.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.live.thirdlibrary.base.BaseFragment
import com.privovan.tianqi.R
import com.privovan.tianqi.information.bean.FortyCalendarInfo
import com.privovan.tianqi.weather.adapter.FortyCalendarAdapter

/**
 * One page (three weeks, Sunday first) of the forty-day calendar. The "position" argument is the
 * page's index; its days come from setInfoList. Choosing a day that has a forecast makes it the
 * one selected day of all pages and hands it to the FortyWeatherFragment hosting the page.
 */
class FortyCalendarFragment : BaseFragment(R.layout.fragment_forty_calendar),
    FortyCalendarAdapter.OnItemClickListener {

    private val adapter = FortyCalendarAdapter()
    private var infoList: List<FortyCalendarInfo> = emptyList()

    /** The page's index among the calendar pages. */
    val position: Int
        get() = arguments?.getInt("position") ?: 0

    /** The days of this page; shown now if the page has its view, else once it has. */
    fun setInfoList(list: List<FortyCalendarInfo>?) {
        infoList = list.orEmpty().toList()
        if (view != null) {
            adapter.updateItems(infoList)
        }
    }

    /** Binds the days again, e.g. after another page changed the selection. */
    fun refreshData() {
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_calendar)
        list.layoutManager = GridLayoutManager(requireContext(), 7)
        list.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.updateItems(infoList)
    }

    override fun onItemClick(position: Int, bean: FortyCalendarInfo) {
        val host = parentFragment as? FortyWeatherFragment
        // One day is selected across all pages.
        host?.model?.let { model ->
            (model.firstCalendar + model.secondCalendar + model.thirdCalendar).forEach {
                it.isSelect = it === bean
            }
        }
        adapter.notifyDataSetChanged()
        host?.onCalendarInfoUpdated(bean)
    }
}
