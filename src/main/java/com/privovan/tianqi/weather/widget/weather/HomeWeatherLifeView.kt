/*
 * A home-screen card lists life-index entries taken from a WeatherBean or PredictionBean, plus a
 * separate dressing line. setLife replaces lifeData and calls refreshLifeList, which filters by
 * showlist, hides the card when nothing remains, and hands the rows to LifeItemAdapter. Text sizes
 * track big-font mode and are reapplied, with the rows rebound, on BigFontEvent while the view is
 * attached.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import app.date.util.WeatherResources as IconMapper
import app.ui.ext.nonNullList
import app.ui.adapter.paging.EmptyPagingCallback
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutHomeWeatherLifeViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class HomeWeatherLifeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Holds the entries from the latest setLife call and is cleared on detach.
     */
    var lifeData: ArrayList<WeatherBean.LifesBean> = arrayListOf()

    class LifeItemAdapter : EmptyPagingCallback() {
        // Row text size is chosen on each bind, so rows already on screen change size only when
        // they are bound again.
        override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
            holder.setTextSize(R.id.tv_life_state, if (BigFontHelper.isBigFontModelOn()) 22f else 20f)
            // The cast throws for any other type; refreshLifeList passes only LifesBean items.
            val bean = item as WeatherBean.LifesBean
            holder.setImageResource(R.id.iv_life_icon, IconMapper.getLifeIconRes(bean.name))
            holder.setText(R.id.tv_life_state, bean.descv2)
        }
    }

    /**
     * Only entries whose name appears in this list become rows. Rows keep lifeData order, not this
     * list's order.
     */
    val showlist = arrayListOf("感冒指数", "钓鱼指数", "晾晒指数", "晨练指数", "运动指数", "过敏指数", "广场舞", "紫外线")

    val binding = LayoutHomeWeatherLifeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupList()
    }

    private fun updateTextSizes() {
        val isBigFont = BigFontHelper.isBigFontModelOn()

        val tvTitleSize = if (isBigFont) 24f else 22f
        val tvChuanyiSize = if (isBigFont) 18f else 16f

        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvTitleSize)
        binding.tvChuanyi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvChuanyiSize)
    }

    /**
     * This is called from init, so a subclass override runs before the subclass's own properties
     * are set.
     */
    open fun setupList() {
        binding.rvLife.setSmartListener(LifeItemAdapter())
        updateTextSizes()
    }

    fun refreshLifeList() {
        // An entry also needs a non-empty descv2; a listed name with descv2 "" is dropped.
        val lifesBeans = lifeData.filter { showlist.contains(it.name) && !it.name.isNullOrEmpty() && !it.descv2.isNullOrEmpty() }
        // Dressing entries match by exact name and do not need to be in showlist.
        val shuaiChun = lifeData.filter { it.name == "穿衣" }

        // With no listed entries, the whole card hides, even if a dressing entry exists.
        if (lifesBeans.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        binding.rvLife.setData(lifesBeans)

        if (shuaiChun.isEmpty()) {
            binding.llLifeChuanyi.visibility = View.GONE
        } else {
            // The dressing line shows desc, not descv2.
            binding.llLifeChuanyi.visibility = View.VISIBLE
            // First dressing entry, or an empty bean when none is available
            binding.tvChuanyi.text = (
                if (shuaiChun.nonNullList().isNotEmpty() && shuaiChun.nonNullList().size - 1 >= 0) shuaiChun[0]
                else WeatherBean.LifesBean::class.java.newInstance()
                ).desc
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After reattach, the card stays unchanged until setLife fills lifeData again.
        lifeData.clear()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        updateTextSizes()
        // Rebinding the rows lets bindItem apply the new size.
        binding.rvLife.adapter?.notifyDataSetChanged()
    }

    fun setLife(it: WeatherBean) {
        // The list is replaced, not appended, and then filtered again.
        lifeData.clear()
        lifeData.addAll(it.lifesV2.nonNullList())
        refreshLifeList()
    }

    /**
     * A prediction day takes the same path as current weather.
     */
    fun setLife(it: WeatherBean.PredictionBean) {
        lifeData.clear()
        lifeData.addAll(it.lifesV2.nonNullList())
        refreshLifeList()
    }
}
