/*
 * Shows a card of weather for nearby cities, with a day and a night icon, state and temperature in
 * each row. The host calls initListener to install the row binder on the list, then setAroundData
 * with a WeatherBean. setAroundData colors the headers, filters the nearby cities against the
 * local city table on a background coroutine and posts the result back to the list. Text sizes
 * follow big-font mode: they are set at construction and set again when a BigFontEvent arrives
 * while the view is attached, which also rebinds every row.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.ext.safeList
import app.ui.ext.tryRun
import app.ui.support.AppContextHolder
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import app.date.util.WeatherResources

import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutCityAroundViewBinding
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseToolBoxCityAround @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as the binding is created.
     */
    val binding: LayoutCityAroundViewBinding =
        LayoutCityAroundViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null if the asset font is not created; the row binder checks for null and then keeps
     * the default typeface.
     */
    var tempTypeFace: Typeface? = null

    /**
     * Guards initListener so repeated calls do not install a second callback on the list.
     */
    private var listenerAttached = false

    init {
        tryRun {
            tempTypeFace = Typeface.createFromAsset(
                AppContextHolder.context.assets, "fonts/century-gothic-bold.ttf"
            )
        }
        // Runs after binding is assigned, because property initializers and init blocks execute in
        // declaration order.
        updateTextSizes()
    }

    /**
     * Big-font mode adds 2sp to each header size: the title goes from 22 to 24 and the day and
     * night labels from 16 to 18. Row sizes are set separately in bindItem.
     */
    private fun updateTextSizes() {
        val bigModel = BigFontHelper.isBigFontModelOn()
        val titleSize = if (bigModel) 24f else 22f
        val descSize = if (bigModel) 18f else 16f
        binding.tvViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.tvDayDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize)
        binding.tvNightDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize)
    }

    /**
     * Call this before setAroundData so that the rows it loads are bound by the callback below.
     */
    fun initListener() {
        if (listenerAttached) return
        listenerAttached = true
        binding.rvAroundCityWeather.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                super.bindItem(holder, item, position)

                // The mode is read on every bind, so once refreshBigFont rebinds the rows each one
                // picks up the new sizes; temperatures, for example, go from 20sp to 24sp.
                val isBigModel = BigFontHelper.isBigFontModelOn()
                val distictSize = if (isBigModel) 18f else 16f
                val weatherStateSize = if (isBigModel) 16f else 14f
                val tempSize = if (isBigModel) 24f else 20f

                holder
                    .textSize(R.id.tv_around_distinct, distictSize)
                    .textSize(R.id.tv_day_weather_state, weatherStateSize)
                    .textSize(R.id.tv_day_temp, tempSize)
                    .textSize(R.id.tv_night_temp, tempSize)
                    .textSize(R.id.tv_night_weather_state, weatherStateSize)

                // Every item given to the list must be a WeatherBean.AroundWeather, or this cast
                // throws ClassCastException.
                item as WeatherBean.AroundWeather
                holder.text(R.id.tv_around_distinct, item.regionNameDesc)
                holder.textColor(R.id.tv_around_distinct, getOtherTextColor())
                holder.image(
                    R.id.iv_day_weather_icon,
                    WeatherResources.getWeatherLightIconRes(item.wtdid)
                )

                holder.text(R.id.tv_day_weather_state, item.wtd)
                holder.textColor(R.id.tv_day_weather_state, getOtherTextColor())
                // A degree sign is appended to the raw value, so "25" is shown as "25°".
                holder.text(R.id.tv_day_temp, item.tcd + "°")
                holder.textColor(R.id.tv_day_temp, getTempColor())
                if (tempTypeFace != null) {
                    (holder.findView(R.id.tv_day_temp) as TextView).setTypeface(
                        tempTypeFace
                    )
                }

                holder.image(
                    R.id.iv_night_weather_icon,
                    WeatherResources.getWeatherLightIconRes(item.wtnid)
                )
                holder.text(R.id.tv_night_weather_state, item.wtn)
                holder.textColor(R.id.tv_night_weather_state, getOtherTextColor())
                holder.text(R.id.tv_night_temp, item.tcn + "°")
                holder.textColor(R.id.tv_night_temp, getTempColor())
                if (tempTypeFace != null) {
                    (holder.findView(R.id.tv_night_temp) as TextView).setTypeface(
                        tempTypeFace
                    )
                }

            }
        })
    }

    /**
     * The header and row colors all come from these hooks, which are read at bind time and in
     * setAroundData.
     */
    open fun getDayAndNightTextColor(): Int = Color.parseColor("#222222")
    open fun getOtherTextColor(): Int = Color.parseColor("#222222")
    open fun getTempColor(): Int = Color.parseColor("#222222")
    open fun getTitleColor(): Int = Color.parseColor("#222222")

    /**
     * The view is registered only while attached, so bus events reach refreshBigFont only then;
     * onDetachedFromWindow unregisters it.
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
        updateTextSizes()
        // Rebinding every row makes bindItem recompute the row text sizes, which updateTextSizes
        // does not cover.
        binding.rvAroundCityWeather.adapter?.notifyDataSetChanged()
    }

    fun setAroundData(it: WeatherBean) {
        tryRun {
            binding.tvViewTitle.setTextColor(getTitleColor())
            binding.tvDayDesc.setTextColor(getDayAndNightTextColor())
            binding.tvNightDesc.setTextColor(getDayAndNightTextColor())
            // Copied before the coroutine starts, so the loop works on its own list.
            val aroundList = it.ybdsAround.safeList().toMutableList()
            // Filled only inside the coroutine and handed over after the loop ends. Cities with no
            // match are dropped: with three nearby cities and one known code, one row shows.
            val list = ArrayList<WeatherBean.AroundWeather>()
            GlobalScope.launch {
                try {
                    // Keep only the cities whose region code is found in the local database
                    for (item in aroundList) {
                        val findByCode = AppDatabase.cityDao().findByCode(item.regioncode)
                        if (!findByCode.isNullOrEmpty()) {
                            // Uses name_cn of the first match, or an empty string when it is null.
                            item.regionNameDesc = findByCode[0].name_cn ?: ""
                            list.add(item)
                        }
                    }
                    // The list is shown on the main thread; views can't be changed from here.
                    binding.rvAroundCityWeather.post {
                        binding.rvAroundCityWeather.setData(list)
                    }
                } catch (e: Throwable) {
                    // Any failure, including a database error, is only printed, and setData is
                    // then not called.
                    e.printStackTrace()
                }
            }
        }
    }
}
