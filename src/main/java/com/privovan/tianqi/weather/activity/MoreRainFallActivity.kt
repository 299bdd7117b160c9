package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.widget.TextView
import app.date.util.ForthCalendarUtils
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.ext.setVisible
import app.util.appViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityMoreRainFallBinding
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The page the 40-day rainfall card's 更多 opens: the forecast's rainy days, each with its date,
 * weather and amount (the card's falls, in mm), for the city named by the "name" extra.
 */
@Route(path = "/main/MoreRainFallActivity")
open class MoreRainFallActivity : AacActivity<BaseViewModel>() {

    private val model: BaseViewModel by viewModel()

    private val binding by lazy { ActivityMoreRainFallBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun getViewBinding() = binding

    override fun getViewModel() = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText(getString(R.string.more_rainfall_title, intent.getStringExtra("name").orEmpty()))
        binding.recycleView.setSmartListener(object : EmptyPagingCallback() {
            @Suppress("UNCHECKED_CAST")
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                val (day, fall) = item as Pair<FortyWeatherBean.YbdsBean, Float>
                holder.setText(R.id.tv_date, "${day.fct.takeLast(5).replace("-", "/")} ${ForthCalendarUtils.weatherFType(day.fct)}")
                holder.setText(R.id.tv_weather, day.wt)
                holder.setText(R.id.tv_fall, getString(R.string.more_rainfall_amount, fall))
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        appViewModel.fortyWeatherData.observe(this) { show(it) }
    }

    private fun show(forty: FortyWeatherBean?) {
        val days = forty?.ybds.orEmpty().zip(forty?.falls.orEmpty()).filter { it.second > 0f }
        binding.linErrorView.setVisible(forty == null)
        binding.header.setVisible(forty != null)
        binding.root.findViewById<TextView>(R.id.tv_rainfall_desc).text = forty?.rssFullDesc
        binding.recycleView.setData(days)
    }
}
