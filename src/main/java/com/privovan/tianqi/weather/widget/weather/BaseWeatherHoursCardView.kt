/*
 * A card view that shows a title and a scrolling list of entries from a weather bean, and sends
 * analytics and navigation events as the list is used. Callers invoke initialize to set the list
 * adapter and title size, and initScrollListener to attach scroll tracking; the constructor only
 * inflates the layout. While the view is attached to a window it listens on the event bus for
 * big-font changes, which resize the title and redraw the list. The scroll listener shares
 * currentPosition and canLoadMore with the rest of the class, so a position report fires only when
 * the last laid-out item changes.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.privovan.tianqi.databinding.LayoutWeatherHoursCardViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent

import app.config.ImageResourceKeys
import app.date.util.EventBusHelper
import app.scalemodel.BigFontHelper
import app.util.reportClick
import app.util.reportShow as reportExposure
import app.util.reportUmengEvent
import app.util.reportUmengEventWithMap
import adapter.weather.DefaultWeatherAdapter
import app.ui.ext.orDefault
import app.ui.ext.runSafely
import com.alibaba.android.arouter.launcher.ARouter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseWeatherHoursCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Adapter position of the last laid-out child as seen in the previous scroll callback;
     * starting at -1 means the first scroll always reports a position.
     */
    private var currentPosition = -1

    /**
     * When false, reaching the end of the list no longer opens the weather page, though position
     * reports still fire.
     */
    var canLoadMore = true

    val binding = LayoutWeatherHoursCardViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Big-font mode uses a 24dip title and normal mode uses 22dip; set in dip so it scales with
     * density but not with the system font scale.
     */
    private fun updateTitleSize() {
        val size = if (BigFontHelper.isBigFontModelOn()) 24f else 22f
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun initScrollListener() {
        binding.hourWeather.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag counts as a slide, so settling or programmatic
                // scrolls do not report.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reportClick(ImageResourceKeys.Stat.HourlyForecast.slide())
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                runSafely {
                    // The last child the layout manager holds is the rightmost laid-out item here,
                    // since its right edge is compared with the list width below.
                    val lastView = recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)

                    if (lastView != null) {
                        val lastDatePos = lastView.right
                        val rcWidth = recyclerView.width - recyclerView.paddingRight

                        val lastPos = recyclerView.layoutManager!!.getPosition(lastView)
                        // open the hourly weather page once the last item is fully scrolled into view
                        if (lastDatePos == rcWidth && lastPos == recyclerView.layoutManager!!.itemCount - 1 && canLoadMore) {
                            ARouter.getInstance()
                                .build("/main/FitWeatherActivity")
                                .withInt("position", 1)
                                .navigation()
                            reportUmengEvent(ImageResourceKeys.Umeng.HourlyList.more())
                        }
                        // Reports only on change: scrolling from last position 5 to 6 sends pos
                        // "6", and further scrolls that stay on 6 send nothing.
                        if (currentPosition != lastPos) {
                            val params = LinkedHashMap<String, String>()
                            params["pos"] = lastPos.toString()
                            reportUmengEventWithMap(ImageResourceKeys.Umeng.HourlyList.position(), params)
                        }
                        currentPosition = lastPos
                    }
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attachment so big-font events reach only views that are on
        // screen and are dropped again on detach.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * Uses DefaultWeatherAdapter for item binding and applies the current font mode to the title.
     */
    fun initialize() {
        binding.hourWeather.setSmartListener(DefaultWeatherAdapter())
        updateTitleSize()
    }

    fun reportExposure() {
        val rect = android.graphics.Rect()
        // True when any part of the list is visible on screen; each such call sends one exposure
        // event.
        val visible = binding.hourWeather.getGlobalVisibleRect(rect)
        if (visible) {
            reportExposure(ImageResourceKeys.Stat.HourlyForecast.show())
        }
    }

    /**
     * Delivered on the main thread because the handler changes text size and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        updateTitleSize()
        binding.hourWeather.adapter?.notifyDataSetChanged()
    }

    fun setData(it: WeatherBean) {
        val list = it.ybhs.orDefault().toMutableList()
        // extra empty item appended after the hourly entries
        list.add(WeatherBean.YbhsBean())
        binding.hourWeather.setItems(list)
    }

    /**
     * Prediction data is shown as is, without the trailing empty item.
     */
    fun setData(it: WeatherBean.PredictionBean) {
        val list = it.ybhs.orDefault().toMutableList()
        binding.hourWeather.setItems(list)
    }

}
