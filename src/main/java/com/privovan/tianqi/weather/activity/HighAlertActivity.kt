/*
 * The warning screen takes the shown city's warnings from the app view model and rotates them so
 * the one named by the "index" extra comes first. The banner and the list both get this same
 * order. Each list row builds its title and sentence from the warning's type and level, together
 * with the region name saved before the data is set. The banner rotates only while the screen is
 * resumed.
 */
package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.date.util.WeatherResources
import app.ui.adapter.paging.EmptyPagingCallback
import app.util.appViewModel
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityHighAlertBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shown city's weather warnings: the rotating banner and one row per warning, both starting
 * at the warning the "index" extra names (the one the home banner showed when tapped).
 */
open class HighAlertActivity : AacActivity<BaseViewModel>() {

    private val model: BaseViewModel by viewModel()

    private val binding by lazy { ActivityHighAlertBinding.inflate(layoutInflater).apply { setContentView(root) } }

    /**
     * Saved before setData, so the row binder uses the current city's name.
     */
    private var regionName = ""

    override fun getViewBinding() = binding

    override fun getViewModel() = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText(getString(R.string.alert_title))
        binding.rvWarns.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                val warn = item as WeatherBean.Warns
                holder.getView<ImageView>(R.id.iv_warn_icon).setImageResource(WeatherResources.getWarnIconRes(warn.type))
                // The title joins type and level directly, and the colour comes from the level.
                holder.setText(R.id.tv_warn_title, "${warn.type}${warn.level}预警")
                holder.setTextColor(R.id.tv_warn_title, WeatherResources.getWarnLevelColor(warn.level))
                holder.getView<TextView>(R.id.tv_warn_desc).text =
                    "${regionName}发布${warn.type}${warn.level}预警，请注意防范。"
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        appViewModel.currentWeather.observe(this) { showWarns(it?.weather) }
    }

    private fun showWarns(weather: WeatherBean?) {
        val warns = weather?.warns.orEmpty()
        // An update with no warnings leaves the lists as they were shown.
        if (warns.isEmpty()) return
        regionName = weather?.regionname.orEmpty()
        // The list turns round so the tapped warning comes first: index 1 of [a, b, c] gives
        // b, c, a.
        val index = intent.getIntExtra("index", 0).coerceIn(0, warns.size - 1)
        val ordered = warns.drop(index) + warns.take(index)
        binding.warns.setData(ordered)
        binding.rvWarns.setData(ordered)
    }

    override fun onResume() {
        super.onResume()
        // The banner rotates only between onResume and onPause.
        binding.warns.start()
    }

    override fun onPause() {
        super.onPause()
        binding.warns.stop()
    }
}
