/*
 * Turns a forty-day forecast into up to three 21-day calendar pages and loads that forecast from
 * the network or a five-minute cache. buildCalendar rebuilds the three shared page lists from the
 * forecast days, starting the first page on Sunday and padding later pages with dateless filler
 * days. refreshWeather reads the cached forecast; if it is stale, it takes coordinates and place
 * names from appViewModel's current weather and calls loadLocationWeather. Both loaders publish
 * their result, or a cached or empty fallback, to appViewModel.fortyWeatherData. On success they
 * stamp refreshTime and write it back to CacheStore.
 */
package com.privovan.tianqi.weather.model

import androidx.lifecycle.viewModelScope
import app.date.util.ForthCalendarUtils
import app.config.ImageResourceKeys
import app.util.appViewModel
import app.util.reportUmengEvent
import app.util.networkConfig
import app.ui.callback.impl.EmptyResultCallback
import app.storage.CacheStore
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.information.bean.FortyCalendarInfo
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForthWeatherModel : BaseViewModel(){
    // Number of days between Sunday and the weekday of the given date
    private fun weatherWeek(ybds:String): Int {
        // The label returned here is matched against the seven weekday names; any other value
        // falls to 0, so the first page then starts directly on the first forecast day.
        val week= ForthCalendarUtils.weatherFType(ybds)
        return when (week) {
            "周日"->0
            "周一"->1
            "周二"->2
            "周三"->3
            "周四"->4
            "周五"->5
            "周六"->6
            else ->{0}
        }
    }

    /**
     * The three calendar pages, cleared and refilled by each buildCalendar call; cells with
     * weatherType -1 and no ybds are filler days outside the forecast.
     */
    val firstCalendar = mutableListOf<FortyCalendarInfo>()
    val secondCalendar = mutableListOf<FortyCalendarInfo>()
    val thirdCalendar = mutableListOf<FortyCalendarInfo>()

    /**
     * Fills the pages in order and returns 3 when any day spilled onto the third page, otherwise
     * 2, even if the second page stayed empty. Example: a Wednesday start gives 3 lead cells, so
     * page one takes 18 forecast days; 40 days then split 18/21/1, and page three is padded to 21.
     */
    fun buildCalendar(ybds: ArrayList<FortyWeatherBean.YbdsBean>): Int {
        firstCalendar.clear()
        secondCalendar.clear()
        thirdCalendar.clear()

        // Leading days of the first week before the forecast starts
        val week = weatherWeek(ybds[0].fct)
        for (i in 0 until week) {
            // Offsets run from -week up to -1, so the lead cells come out oldest first and end on
            // the day before the first forecast date.
            val date=ForthCalendarUtils.getLastDaysDate(-(week - i),ybds[0].fct)
            val dateRegion = date.split("-")
            val calendarInfo = FortyCalendarInfo()
            // A date that does not split into year, month and day still yields a blank cell, so
            // the first forecast day keeps its weekday column.
            if (dateRegion.size >= 3) {
                calendarInfo.nongli = ""
                calendarInfo.yinli = dateRegion[2]
                calendarInfo.weatherType = -1
                calendarInfo.dataTime = date
                calendarInfo.year = dateRegion[0].toInt()
                calendarInfo.month = dateRegion[1].toInt()
                calendarInfo.dayOfMonth = dateRegion[2].toInt()
            } else {
                calendarInfo.nongli = ""
                calendarInfo.yinli =""
                calendarInfo.weatherType=-1
            }
            firstCalendar.add(calendarInfo)
        }

        for(i in 0 until ybds.size){
            val item=ybds[i]
            val dateRegion = item.fct.split("-")
            // Unlike the lead cells, a forecast entry whose date lacks three dash parts is
            // dropped, so that day and all later days shift one slot earlier.
            if(dateRegion.size>=3){
                val calendarInfo=FortyCalendarInfo()
                calendarInfo.yinli=dateRegion[2]
                calendarInfo.nongli=""
                calendarInfo.weatherType=-1
                // Only index 0 is flagged, which takes the first forecast day as today.
                if(i==0){
                    calendarInfo.today=true
                }
                calendarInfo.dataTime = item.fct
                calendarInfo.year = dateRegion[0].toInt()
                calendarInfo.month = dateRegion[1].toInt()
                calendarInfo.dayOfMonth = dateRegion[2].toInt()
                calendarInfo.ybds=item

                // Each page holds 21 days
                if(firstCalendar.size<21){
                    firstCalendar.add(calendarInfo)
                }else if(secondCalendar.size<21){
                    secondCalendar.add(calendarInfo)
                }else{
                    thirdCalendar.add(calendarInfo)
                }
            }
        }

        // Pad the page with the days following its last date
        if(secondCalendar.isNotEmpty()){
            // The padding counts forward from the last real date on the page; offsets 1..morDay
            // follow it day by day.
            val dateData = secondCalendar[secondCalendar.lastIndex]
            val morDay = 21 - secondCalendar.size
            if (morDay > 0) {
                for (i in 0 until morDay) {
                    val date = ForthCalendarUtils.getLastDaysDate(i + 1, dateData.dataTime)
                    val dateRegion = date.split("-")
                    val calendarInfo=FortyCalendarInfo()
                    calendarInfo.nongli=""
                    // Here the split result is indexed without a size check, unlike the lead-cell
                    // loop.
                    calendarInfo.yinli=dateRegion[2]
                    calendarInfo.weatherType=-1
                    calendarInfo.dataTime=date

                    calendarInfo.year = dateRegion[0].toInt()
                    calendarInfo.month = dateRegion[1].toInt()
                    calendarInfo.dayOfMonth = dateRegion[2].toInt()
                    secondCalendar.add(calendarInfo)
                }
            }
        }

        // Same padding as the second page, applied to whatever days overflowed past 42 cells.
        if(thirdCalendar.isNotEmpty()){
            val dateData = thirdCalendar[thirdCalendar.lastIndex]
            val morDay = 21 - thirdCalendar.size
            if (morDay > 0) {
                for (i in 0 until morDay) {
                    val date = ForthCalendarUtils.getLastDaysDate(i + 1, dateData.dataTime)
                    val dateRegion = date.split("-")
                    val calendarInfo=FortyCalendarInfo()
                    calendarInfo.nongli=""
                    calendarInfo.yinli=dateRegion[2]
                    calendarInfo.weatherType=-1
                    calendarInfo.dataTime=date

                    calendarInfo.year = dateRegion[0].toInt()
                    calendarInfo.month = dateRegion[1].toInt()
                    calendarInfo.dayOfMonth = dateRegion[2].toInt()
                    thirdCalendar.add(calendarInfo)
                }
            }
        }
        // The return value is the number of pages the caller shows.
        return if(thirdCalendar.isEmpty()) 2 else 3
    }

    fun refreshWeather(isLocation:Boolean,regionCode:String,regionName:String,locationCode:String) {
        // The cache is keyed by "ForthWeather" plus the given locationCode; a miss yields an empty
        // bean, whose refreshTime decides whether a reload happens.
        val cacheData=CacheStore.get("ForthWeather${locationCode}",FortyWeatherBean::class.java)
            ?: FortyWeatherBean()
        // The cached data is reused for 5 minutes
        val lastRefreshTime=Math.abs(System.currentTimeMillis() - cacheData.refreshTime)>300000
        if(lastRefreshTime){
            val cubeInfo = appViewModel.currentWeatherData.value ?: CurrentWeatherBean()
            val weatherInfo=cubeInfo.weather ?: WeatherBean()
            // Both branches take names from weather.location; only the coordinates differ, coming
            // from the location object for a located city and from the weather's own longitude and
            // latitude otherwise.
            if(isLocation){
                val location=weatherInfo.location ?: Location()
                loadLocationWeather(location.lng,
                    location.lat,
                    location.province,
                    location.city,
                    location.district,
                    location.locationType.toString(),
                    regionCode, regionName,weatherInfo.locationCode()
                )
            }else{
                val locationCubeLng=weatherInfo.longitude
                val locationCubeLat=weatherInfo.latitude
                val location=weatherInfo.location ?: Location()
                loadLocationWeather(locationCubeLng,
                    locationCubeLat,
                    location.province,
                    location.city,
                    location.district,
                    location.locationType.toString(),
                    regionCode, regionName,weatherInfo.locationCode()
                )
            }
        }else{
            // The half-second delay runs in viewModelScope, so the cached value is dropped if the
            // ViewModel is cleared first.
            viewModelScope.launch {
                delay(500)
                appViewModel.fortyWeatherData.value=cacheData
            }
        }
    }

    private fun loadRegionWeather(cityNameCountry:String,cityCode:String) {
        // The request and callbacks go through BaseViewModel's callNativeApi; each callback sets
        // fortyWeatherData directly.
        callNativeApi({
            networkConfig.getMorePrediction(cityNameCountry,cityCode)
        }, object : EmptyResultCallback<FortyWeatherBean>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // On failure the last cached copy for this key is shown, or an empty bean if none
                // exists, and an error event is reported either way.
                val data=CacheStore.get("ForthWeather${cityNameCountry}", FortyWeatherBean::class.java)
                appViewModel.fortyWeatherData.value=data ?: FortyWeatherBean()
                reportUmengEvent(ImageResourceKeys.Weather.Error.key())
            }

            override fun onSuccess(result: FortyWeatherBean?) {
                super.onSuccess(result)
                // A non-null result is posted and then stamped and stored as the same object, so
                // the posted value carries the new refreshTime; a null result posts one empty bean
                // and caches another.
                appViewModel.fortyWeatherData.value=result ?: FortyWeatherBean()
                (result ?: FortyWeatherBean()).apply {
                    refreshTime=System.currentTimeMillis()
                    CacheStore.put("ForthWeather${cityNameCountry}",this)
                }
            }
        })
    }

    private fun loadLocationWeather(locationCubeLng:String,
                                     locationCubeLat:String,
                                     locationCubeProvince:String,
                                     locationCubeCity:String,
                                     locationCubeDistrict:String,
                                     locationCubeTag:String,
                                     cityNameCountry:String,cityCode:String,locationCubeCode:String) {
        callNativeApi({
            networkConfig.getMorePredictionExt(locationCubeLng,locationCubeLat,
                locationCubeProvince,locationCubeCity,locationCubeDistrict,locationCubeTag,
                cityNameCountry,cityCode
            )
        }, object : EmptyResultCallback<FortyWeatherBean>() {
            // Falls back the same way as loadRegionWeather, but reads the cache key built from
            // locationCubeCode, the key its success path writes.
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                val data=CacheStore.get("ForthWeather${locationCubeCode}", FortyWeatherBean::class.java)
                appViewModel.fortyWeatherData.value=data ?: FortyWeatherBean()
                reportUmengEvent(ImageResourceKeys.Weather.Error.key())
            }

            override fun onSuccess(result: FortyWeatherBean?) {
                super.onSuccess(result)
                appViewModel.fortyWeatherData.value=result ?: FortyWeatherBean()
                (result ?: FortyWeatherBean()).apply {
                    // Stamping refreshTime before put is what lets refreshWeather skip the network
                    // for the next five minutes when its key matches.
                    refreshTime=System.currentTimeMillis()
                    CacheStore.put("ForthWeather${locationCubeCode}",this)
                }
            }
        })
    }
}
