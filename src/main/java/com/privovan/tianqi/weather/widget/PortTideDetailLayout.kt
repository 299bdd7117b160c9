/*
 * Shows one port's tide data as a card with a title, a compact line chart and an expandable hourly
 * section that holds the min and max tide and a 24-hour chart. bindData stores the latest usable
 * bean and hides the whole card when the bean or its tide list is missing. The expand click
 * listener toggles the hourly section and fills it from that stored bean, while bindData refills
 * it only when the section is already open. The scroll view and the 24-hour chart pass scroll
 * offsets to each other, and while the card is attached to a window it listens on the event bus
 * for BigFontEvent to reapply its text sizes.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutPorttideDetailItemBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import app.date.util.VersionGate
import app.ui.ext.toIntOrDefault
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PortTideDetailLayout : LinearLayout {

    /**
     * Created on the first findCachedView call and emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Position from the last bindData call; position 0 turns on the flag passed to
     * line24View.setData.
     */
    private var position: Int = 0
    /**
     * The binding is inflated during property initialization, which runs before the constructor
     * body, so initListeners can already use it.
     */
    val binding: LayoutPorttideDetailItemBinding =
        LayoutPorttideDetailItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only ExpandClickListener changes this flag; bindData reads it to decide whether the range
     * and hourly chart need filling now.
     */
    private var expanded = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initListeners()
    }

    private fun initListeners() {
        applyTextSizes()
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the chart
        // does not follow the scroll view, but the chart can still scroll the scroll view through
        // the callback below.
        if (VersionGate.isAtLeastMarshmallow) {
            binding.scrollview.setOnScrollChangeListener(
                object : View.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: View,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int,
                    ) {
                        binding.line24View.scrollToX(scrollX)
                    }
                },
            )
        }
        // Clicks are locked for 1000 ms after each toggle.
        binding.llExpand.setOnClickListener(ExpandClickListener(binding.llExpand, 1000L, this))
        binding.line24View.setScrollCallback(
            object : PortTide24LineView.ScrollCallback {
                override fun onScrollTo(scrollX: Int, scrollY: Int) {
                    binding.scrollview.scrollTo(scrollX, scrollY)
                }
            },
        )
    }

    /**
     * Sizes are in dip, so the system font scale does not change them; big font mode adds 2 dip to
     * each view.
     */
    private fun applyTextSizes() {
        if (BigFontHelper.isBigFontModelOn()) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
            binding.tvMinNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            binding.tvMaxNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        } else {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
            binding.tvMinNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            binding.tvMaxNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        }
    }

    /**
     * Toggles the hourly section and reads and writes the layout's private state; a nested Kotlin
     * class may access the outer class's private members.
     */
    private class ExpandClickListener(
        private val expandView: View,
        private val delayMillis: Long,
        private val layout: PortTideDetailLayout,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The clicked view stays unclickable until ClickableResetRunnable runs after
            // delayMillis, so quick repeated taps cannot toggle twice within that window.
            v.setClickable(false)
            if (layout.expanded) {
                layout.binding.llHoursPorttide.visibility = View.GONE
                layout.binding.tvExpand.text = "展开"
                layout.binding.ivExpand.setImageResource(R.mipmap.icon_expand)
                layout.expanded = false
            } else {
                layout.binding.llHoursPorttide.visibility = View.VISIBLE
                layout.binding.tvExpand.text = "收起"
                layout.binding.ivExpand.setImageResource(R.mipmap.icon_packup)
                layout.expanded = true

                // The range and hourly chart are filled when expanding, and again on rebinding
                // while expanded, from the most recently bound portTide.
                layout.updateTideRange(layout.portTide)
                layout.binding.line24View.setData(layout.portTide, layout.position == 0)
            }

            v.postDelayed(ClickableResetRunnable(v), delayMillis)
        }

        /**
         * It is posted on the view itself, so it runs on the main thread, where setClickable is
         * allowed.
         */
        private class ClickableResetRunnable(private val view: View) : Runnable {

            override fun run() {
                view.setClickable(true)
            }
        }
    }

    /**
     * Set only by a usable bindData call, so after a null or empty bind it still holds the
     * previous port's bean.
     */
    private var portTide: WeatherBean.PortTideBean? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * On a miss it calls findViewById and stores the result, so later calls for the same id skip
     * the search until clearViewCache runs.
     */
    fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[resId] ?: findViewById<View>(resId).also { cache[resId] = it }
    }

    fun bindData(data: WeatherBean.PortTideBean?, position: Int) {
        this.position = position
        // The card is hidden here, and portTide and the charts keep their earlier data; position
        // has already been updated.
        if (data == null || data.tide.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        portTide = data
        // While the section is collapsed, the range and hourly chart are left as they are and are
        // filled on the next expand.
        if (expanded) {
            updateTideRange(data)
            binding.line24View.setData(data, position == 0)
        }

        binding.lineView.setData(data)

        binding.tvTitle.text = data.name
        visibility = VISIBLE
    }

    /**
     * Entries that cannot be parsed count as 0, and a null or empty list shows 0.0 for both the
     * min and the max.
     */
    private fun updateTideRange(data: WeatherBean.PortTideBean?) {
        var max = 0
        var min = 0
        data?.tide?.let {
            if (it.isNotEmpty()) {
                for ((index, tideStr) in it.withIndex()) {
                    val tide = tideStr.toIntOrDefault(0)
                    // The first reading sets both min and max. For example, 0, 120, 80 gives max
                    // 120 and min 0.
                    if (index == 0) {
                        max = tide
                        min = max
                    }

                    max = Math.max(max, tide)
                    min = Math.min(min, tide)
                }
            }
        }

        // Raw values are divided by 100 before display, so a max of 250 shows as "2.5" and 300
        // shows as "3.0".
        binding.tvMaxNum.setText((max.toFloat() / 100f).toString())
        binding.tvMinNum.setText((min.toFloat() / 100f).toString())
    }

    /**
     * Registration follows attachment, so a card that is not on screen gets no font events and
     * stays unregistered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyTextSizes()
        binding.lineView.refresh()
    }
}
