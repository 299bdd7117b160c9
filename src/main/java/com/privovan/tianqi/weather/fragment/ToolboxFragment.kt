package com.privovan.tianqi.weather.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.RoutePaths
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.event.EventTracker
import app.ui.ext.setVisible
import app.util.formatLocation
import app.util.getAppViewModel
import app.widget.state.WidgetState
import com.alibaba.android.arouter.launcher.ARouter
import com.live.thirdlibrary.base.AacFragment
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.model.SettingViewModel
import com.privovan.tianqi.databinding.FragmentToolboxBinding
import com.privovan.tianqi.weather.dialog.ScaleModelTipsDialog
import org.koin.android.ext.android.inject

/**
 * The 查天气 tab: the city search entry, the in-place city picker (province, district, city), the
 * weather tools and the shown city's nearby cities. A city picked in place is shown on the
 * weather tab.
 */
class ToolboxFragment : AacFragment<BaseViewModel, FragmentToolboxBinding>(R.layout.fragment_toolbox) {

    override val viewModel: BaseViewModel by inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentToolboxBinding {
        return FragmentToolboxBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.tvSearch.setOnClickListener {
            ARouter.getInstance().build(RoutePaths.citySearch).navigation(activity)
        }
        binding.cityAround.initListener()
        binding.gvTools.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                val tool = item as WidgetState
                holder.getView<ImageView>(R.id.iv_tool).setImageResource(tool.widgetType)
                holder.getView<TextView>(R.id.tv_tool).text = tool.message
                holder.getView<View>(R.id.v_red_point).setVisible(tool.isLoading)
                holder.getView<View>(R.id.ll_tool).setOnClickListener { openTool(tool) }
            }
        })
        showTools(SettingViewModel().getToolItems())
    }

    override fun observeViewModel() {
        // The result is kept by a shared LiveData; only the ones posted from now on are new.
        val earlier = EventTracker.instance.resultLiveData.value
        EventTracker.instance.resultLiveData.observe(viewLifecycleOwner) { data ->
            if (data == null || data === earlier) return@observe
            getAppViewModel().intentLiveData.value = Bundle().apply {
                putInt("position", data.getIntExtra("position", 0))
                putBoolean("isToWeatherTab", true)
            }
        }
        getAppViewModel().currentWeather.observe(viewLifecycleOwner) { current ->
            current?.weather?.let { binding.cityAround.setAroundData(it) }
        }
    }

    /**
     * Shows the weather tools (the items of SettingViewModel.getToolItems(), read from the
     * functionalUtils.json asset); a tap opens the page or dialog of its type.
     */
    fun showTools(items: List<WidgetState>) {
        binding.tvToolsTitle.setVisible(items.isNotEmpty())
        binding.gvTools.setData(items)
    }

    private fun openTool(tool: WidgetState) {
        when (tool.type) {
            WidgetState.TYPE_0 -> {
                val weather = getAppViewModel().currentWeather.value?.weather ?: return
                ARouter.getInstance().build(RoutePaths.air)
                    .withString("code", weather.regioncode)
                    .withString("name", formatLocation(weather.regionname, weather.isLocation))
                    .withBoolean("location", weather.isLocation)
                    .navigation(activity)
            }
            WidgetState.TYPE_2 -> ARouter.getInstance().build(RoutePaths.weatherMap).navigation(activity)
            WidgetState.TYPE_6 -> ARouter.getInstance().build(RoutePaths.weatherWidget).navigation(activity)
            WidgetState.TYPE_7 -> activity?.let { ScaleModelTipsDialog(it, false).show() }
            // The typhoon (1) and air ranking (3) pages are not in this app.
            else -> {}
        }
    }
}
