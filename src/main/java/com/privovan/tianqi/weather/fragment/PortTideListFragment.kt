/*
 * Shows the port tide entries for one page, chosen by the "position" argument, from the app-wide
 * current weather. loadData reads that index and walks currentWeather, then weather, then
 * portTides, substituting empty beans for nulls. It registers a binder that passes each item and
 * the page index to PortTideDetailLayout, then hands the ports list to the RecyclerView only when
 * it has entries. onDestroy calls release after the superclass teardown.
 */
package com.privovan.tianqi.weather.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.util.ViewUtils
import app.ui.adapter.paging.EmptyPagingCallback
import app.util.getAppViewModel
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.FragmentPorttideListBinding
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.widget.PortTideDetailLayout
import org.koin.android.ext.android.inject

class PortTideListFragment : AacFragment<BaseViewModel, FragmentPorttideListBinding>(R.layout.fragment_porttide_list) {
    private var position: Int = 0
    override val viewModel: BaseViewModel by inject()

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentPorttideListBinding {
        return FragmentPorttideListBinding.inflate(inflater, viewGroup, false)
    }

    override fun loadData() {
        // Missing arguments fall back to an empty Bundle, whose getInt yields 0, so the page shows
        // the first entry.
        ViewUtils.runSafely { position = (arguments ?: Bundle()).getInt("position") }
        val currentWeather = getAppViewModel().currentWeather.value
        val weather = (currentWeather ?: CurrentWeatherBean()).weather
        val portTides = (weather ?: WeatherBean()).portTides
        // Fall back to an empty bean when there is no entry for this page
        val portTideBean =
            if (portTides == null || portTides.isEmpty() || portTides.size - 1 < this.position) {
                WeatherBean.PortTideListBean()
            } else {
                portTides[this.position]
            }
        // The binder is installed before the early return below, so it is always in place when
        // setData runs.
        binding.rvPorttide.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                val viewGroup = holder.getView(R.id.porttide_layout) as PortTideDetailLayout
                // Passes the fragment's page index, not the row index, so every row on this page
                // gets the same value; the label is needed because the callback's parameter is
                // also named position.
                viewGroup.bindData(item as WeatherBean.PortTideBean, this@PortTideListFragment.position)
            }
        })
        val ports = portTideBean.ports
        // Null or empty ports skip setData entirely, so the list is never given data for this
        // page.
        if (ports.isNullOrEmpty()) {
            return
        }
        binding.rvPorttide.setData(ports)
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
