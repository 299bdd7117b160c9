/*
 * A card view that shows forecast entries from a prediction bean in a list bound by
 * DailyForecastAdapter, hiding itself when there is nothing to show. The adapter is set during
 * construction. While attached to a window it listens on the event bus for big-font changes and
 * redraws the list. Exposure is reported only when the list is visible on screen.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.privovan.tianqi.databinding.LayoutFifdayHoursCardViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent

import app.config.ImageResourceKeys
import app.date.util.EventBusHelper
import app.util.reportShow as reportExposure
import adapter.weather.DailyForecastAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class FifdayHoursCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutFifdayHoursCardViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Must stay below the binding property, since initializers run in declaration order and
     * initialize reads binding.
     */
    init {
        initialize()
    }

    private fun initialize() {
        setupSmartListener()
    }

    fun setupSmartListener() {
        binding.hourWeather.setSmartListener(DailyForecastAdapter())
    }

    fun reportExposure() {
        val rect = android.graphics.Rect()
        val visible = binding.hourWeather.getGlobalVisibleRect(rect)
        if (visible) {
            // Sends the same exposure key as the hourly card.
            reportExposure(ImageResourceKeys.Stat.HourlyForecast.show())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * Only the list is redrawn here; this card has no title resize step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        binding.hourWeather.adapter?.notifyDataSetChanged()
    }

    fun setData(it: WeatherBean.PredictionBean) {
        val list = it.ybhs
        // A null or empty list makes the card GONE so it takes no layout space, and the previously
        // set items are left in the list.
        if (list?.isNotEmpty() == true) {
            visibility = View.VISIBLE
            binding.hourWeather.setItems(list)
        } else {
            visibility = View.GONE
        }
    }

}
