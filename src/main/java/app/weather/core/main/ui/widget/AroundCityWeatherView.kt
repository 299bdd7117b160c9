/*
 * Shows the weather for surrounding cities in a list inside a title block that has day and night
 * labels. The view inflates its layout and tries to load a bold typeface for temperatures.
 * setupListener installs the callback that fills each row, and setAroundData colors the headers
 * and starts a background job. That job looks up each region's city name, keeps only the regions
 * it finds and hands the result to the list on the UI thread.
 */
package app.weather.core.main.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.support.AppContextHolder
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.util.ViewUtils
import app.date.util.WeatherResources as WeatherIconResolver

import com.live.aurora.R
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.databinding.LayoutCityAroundViewBinding
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.net.bean.WeatherBean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class AroundCityWeatherView @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null, defStyleAttr:Int=0) : FrameLayout(context, attrs,defStyleAttr) {

    var binding: LayoutCityAroundViewBinding
    /**
     * Stays null if loading the font asset fails, so both temperature fields fall back to their
     * default typeface.
     */
    var tempTypeFace: Typeface?=null
    init {
        binding=LayoutCityAroundViewBinding.inflate(LayoutInflater.from(context), this, true)

        ViewUtils.runSafely {
            val assets = AppContextHolder.context.assets
            tempTypeFace=Typeface.createFromAsset(assets, "fonts/century-gothic-bold.ttf")
        }
    }
    /**
     * These colors are open so subclasses can restyle the view; each default returns white.
     */
    open val titleColor:Int
        get()= Color.parseColor("#ffffff")
    open val dayAndNightTextColor:Int
        get()= Color.parseColor("#ffffff")
    open val tempColor:Int
        get()= Color.parseColor("#ffffff")
    open val otherTextColor:Int
        get()= Color.parseColor("#ffffff")
    private var listenerSet=false
    fun setupListener(){
        // The callback is registered at most once, however often this is called.
        if(listenerSet)
            return
        listenerSet=true
        binding.rvAroundCityWeather.setSmartListener(object : EmptyPagingCallback(){
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                super.bindItem(holder, item, position)
                // The cast relies on setAroundData, which only passes AroundWeather items to the
                // list.
                val aroundWeather=item as WeatherBean.AroundWeather

                // regionNameDesc is the Chinese city name filled in by setAroundData, not a value
                // from the network bean.
                holder.setText(R.id.tv_around_distinct,aroundWeather.regionNameDesc)
                holder.setTextColor(R.id.tv_around_distinct,otherTextColor)

                holder.setImageResource(R.id.iv_day_weather_icon, WeatherIconResolver.getWeatherIconRes(aroundWeather.wtdid))
                holder.setText(R.id.tv_day_weather_state,aroundWeather.wtd)
                holder.setTextColor(R.id.tv_day_weather_state,otherTextColor)
                // The raw temperature string gets a degree sign appended, so "25" becomes "25°".
                holder.setText(R.id.tv_day_temp,aroundWeather.tcd+"°")
                holder.setTextColor(R.id.tv_day_temp,tempColor)

                if(tempTypeFace!=null){
                    val dayTempView=holder.getView(R.id.tv_day_temp) as TextView
                    dayTempView.setTypeface(tempTypeFace)
                }

                holder.setImageResource(R.id.iv_night_weather_icon, WeatherIconResolver.getWeatherIconRes(aroundWeather.wtnid))
                holder.setText(R.id.tv_night_weather_state,aroundWeather.wtn)
                holder.setTextColor(R.id.tv_night_weather_state,otherTextColor)
                holder.setText(R.id.tv_night_temp,aroundWeather.tcn+"°")
                holder.setTextColor(R.id.tv_night_temp,tempColor)

                if(tempTypeFace!=null){
                    val nightTempView=holder.getView(R.id.tv_night_temp) as TextView
                    nightTempView.setTypeface(tempTypeFace)
                }

            }
        })
    }
    /**
     * 周边城市数据
     */
    fun setAroundData(it: WeatherBean)= ViewUtils.runSafely {
        binding.tvViewTitle.setTextColor(titleColor)

        binding.tvDayDesc.setTextColor(dayAndNightTextColor)
        binding.tvNightDesc.setTextColor(dayAndNightTextColor)
        // The list is copied so that the coroutine below iterates its own collection.
        val mutableList= ViewUtils.safeList(it.ybdsAround).toMutableList()

        val listResult= mutableListOf<WeatherBean.AroundWeather>()
        // Database lookups run off the UI thread. A region whose code matches no city row is
        // dropped, so three regions with one unknown code give two rows.
        GlobalScope.launch {
            try {
                mutableList.forEach{
                    val apBean=it
                    val result=AppDatabase.cityDao().findByCode(it.regioncode)
                    if(!result.isNullOrEmpty()){
                        // Only the first match is used, and a null name becomes an empty label.
                        val name=result[0].name_cn?:""

                        apBean.regionNameDesc=name
                        listResult.add(apBean)
                    }
                }

                // post hands the list back to the view's UI thread, because views may only be
                // changed there.
                post { binding.rvAroundCityWeather.setData(listResult) }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    }
}
