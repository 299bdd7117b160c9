package com.privovan.tianqi.weather.model

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.city.data.City2
import app.config.ImageResourceKeys
import app.date.util.LocationManager2
import app.livedata.cache.LiveDataCache
import app.util.networkConfig
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.AirRankBean
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.ServerPollingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.config.SecondaryConfig
import app.storage.CacheStore
import com.google.gson.Gson
import org.joda.time.LocalDate

/**
 * The app-wide state every page shares: the shown city's weather, the 40-day forecast, the
 * location, the selected area and dates, and the server's control settings.
 */
class AppViewModel : BaseViewModel() {

    /** The shown city's weather, under each name its readers use. */
    val currentWeather = SafeMutableLiveData<CurrentWeatherBean>()
    val weatherLiveData get() = currentWeather
    val lastShowTime get() = currentWeather
    val currentWeatherData get() = currentWeather
    val currentWeatherLive get() = currentWeather

    val fortyWeatherData = SafeMutableLiveData<FortyWeatherBean?>()
    val fortyWeather get() = fortyWeatherData

    val airRankLive = SafeMutableLiveData<AirRankBean?>()

    /** The server's control settings (ServerPollingBean items). */
    val control = MutableLiveData<ServerPollingBean.ConfigCollection>()

    /** An ImageResourceKeys.LocationState value. */
    val locationState = SafeMutableLiveData(ImageResourceKeys.LocationState.idle)

    /** The code of the last request that failed, if any. */
    val errorCodeLiveData = SafeMutableLiveData<Int>()

    /** Asks the main screen to show a city (position) or a tab. */
    val intentLiveData = SafeMutableLiveData<Bundle>()

    /** Asks the shown pages to load the shown city's weather again. */
    val refreshLiveData = SafeMutableLiveData<Long>()

    val selectedDate = SafeMutableLiveData(LocalDate())
    val currentDate = SafeMutableLiveData(LocalDate())

    /** The area the user picked, and the area the device is in. */
    val selectedArea = Area()
    private val location = Area()

    var isLocationSent = false

    @Volatile
    private var cities: List<City2> = emptyList()
    private var loadJob: Job? = null

    class Area {
        var code: String = ""
        var name: String = ""
    }

    fun locationInfo(): Area = location

    fun refresh() {
        refreshLiveData.value = System.currentTimeMillis()
    }

    /** Locates the device; the result reaches whoever watches key in LiveDataCache. */
    fun startLocation(key: String) {
        locationState.value = ImageResourceKeys.LocationState.locating
        LocationManager2.startLocating(key)
    }

    /** Reports the device's location (json) to the server under logType type. */
    fun sendLocation(type: String, json: String) {
        callNativeApi({ networkConfig.uploadCommonLog(type, json) })
    }

    init {
        loadCities()
    }

    /** Every visible city of the city database (loaded when the app starts). */
    @Synchronized
    fun getAllCities(): List<City2> {
        if (cities.isEmpty() && loadJob?.isActive != true) loadCities()
        loadJob?.let { job -> if (job.isActive) runBlocking { job.join() } }
        return cities
    }

    private fun loadCities() {
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            cities = AppDatabase.cityDao().searchByNameCnList("%").orEmpty()
        }
    }

    /** Drops the state a page kept in LiveDataCache under its name. */
    fun removeActivityState(name: String) {
        LiveDataCache.remove(name)
    }

    fun onPageClosed(name: String) = removeActivityState(name)

    /**
     * Fetches the server's control settings (polling) and keeps them where getConfigCollection
     * reads them.
     */
    fun loadControl() {
        viewModelScope.launch {
            try {
                val json = withContext(Dispatchers.IO) { networkConfig.pollingServer() }
                CacheStore.put(SecondaryConfig.instance.serverPollingKey(), json.toString())
                Gson().fromJson(json, ServerPollingBean::class.java)?.data?.data?.items?.let { control.value = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The command of the shown bottom tab (a BottomTabItem.TAB_* value). */
    var currentTab: String = ""
}
