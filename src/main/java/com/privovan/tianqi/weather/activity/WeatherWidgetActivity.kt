package com.privovan.tianqi.weather.activity

import android.os.Bundle
import android.view.View
import adapter.weather.WeatherWidgetAdapter
import app.config.SecondaryConfig
import app.storage.CacheStore
import app.weather.widget.update.WidgetLauncher
import app.weather.widget.update.WidgetRouter
import com.live.thirdlibrary.base.BaseActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityWeatherWidgetBinding
import com.privovan.tianqi.databinding.LayoutDesktopWidgetAddBinding
import com.privovan.tianqi.weather.net.bean.WeatherWidgetBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

/**
 * The widget page: the widgets in a banner with an add button, then each widget with its own add
 * button; adding asks the launcher to pin the widget. Above them, the notification access tip
 * until it has been tapped once.
 */
open class WeatherWidgetActivity : BaseActivity() {

    companion object {
        /** Where a widget added from this page came from. */
        const val FROM = "widget_page"
    }

    private lateinit var binding: ActivityWeatherWidgetBinding

    private lateinit var header: LayoutDesktopWidgetAddBinding

    private var bannerPosition = 0

    private val widgets: MutableList<WeatherWidgetBean> by lazy {
        mutableListOf(
            WeatherWidgetBean(getString(R.string.widget_name_4x1), R.mipmap.img_pop_widget_guide_41, 2),
            WeatherWidgetBean(getString(R.string.widget_name_4x2), R.mipmap.img_pop_widget_guide_42, 3),
            WeatherWidgetBean(getString(R.string.widget_name_4x3), R.mipmap.img_pop_widget_guide_43, 4),
        )
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = ActivityWeatherWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleText(getString(R.string.widget_page_title))
        val tipped = CacheStore.getLong(SecondaryConfig.instance.getNotificationTipsKey(), 0L) > 0L
        binding.notificationTips.visibility = if (tipped) View.GONE else View.VISIBLE

        header = LayoutDesktopWidgetAddBinding.inflate(layoutInflater, binding.lvWidgetList, false)
        header.btBanner.setIndicator(header.circleIndicator, false)
        header.btBanner.setAdapter(object : BannerImageAdapter<WeatherWidgetBean>(widgets) {
            override fun onBindView(holder: BannerImageHolder?, data: WeatherWidgetBean?, position: Int, size: Int) {
                data?.let { holder?.imageView?.setImageResource(it.resId) }
            }
        })
        header.btBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                bannerPosition = position
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        header.tvWidgetAdd.setOnClickListener {
            val widget = widgets.getOrNull(bannerPosition) ?: return@setOnClickListener
            WidgetRouter.getWidgetClass(widget.widgetType)?.let { WidgetLauncher.launch(this, it, FROM) }
        }
        binding.lvWidgetList.addHeaderView(header.root)
        binding.lvWidgetList.adapter = WeatherWidgetAdapter(this, widgets, R.layout.item_weather_widget)
    }

    override fun onDestroy() {
        super.onDestroy()
        header.btBanner.destroy()
    }
}
