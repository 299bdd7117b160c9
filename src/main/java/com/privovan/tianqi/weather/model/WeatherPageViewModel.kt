package com.privovan.tianqi.weather.model

import app.date.util.WeatherResources
import app.ui.callback.impl.EmptyResultCallback
import app.util.getAppViewModel
import app.util.networkConfig
import app.ui.support.AppContextHolder
import app.weather.widget.update.WidgetUpdater
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.net.bean.Location
import com.privovan.tianqi.weather.net.bean.WeatherBean

/**
 * Loads the home page's weather: a saved city by its region code (getIndexData), the located city
 * by its position (getIndexDataExt); the answer goes to AppViewModel.currentWeather and the saved
 * city list, then the city's 40-day outlook to AppViewModel.fortyWeatherData.
 */
class WeatherPageViewModel : BaseViewModel() {

    /** The code of the last failed load, or null after a success. */
    val loadError = SafeMutableLiveData<Int?>()

    /** The saved city shown, by its position in the list. */
    var position = 0

    /** The saved city shown, or null when the located city (not yet located) is shown. */
    fun shownCity(): WeatherBean? = WeatherResources.loadWeathers().getOrNull(position)?.takeIf { !it.isLocation }

    fun loadCity(city: WeatherBean) {
        callNativeApi({
            networkConfig.getIndexData(city.regioncode, city.regionname, cityCode = city.citycode)
        }, WeatherCallback(false, null))
    }

    fun loadLocated(location: Location) {
        callNativeApi({
            networkConfig.getIndexDataExt(
                location.lng, location.lat, "", location.district, location.province,
                location.city, location.district, "1", ""
            )
        }, WeatherCallback(true, location))
    }

    private inner class WeatherCallback(private val located: Boolean, private val location: Location?) :
        EmptyResultCallback<WeatherBean>() {

        override fun onSuccess(result: WeatherBean?) {
            val bean = result ?: return onError(-1, "")
            bean.refreshTime = System.currentTimeMillis()
            if (located) {
                bean.location = location
                WeatherResources.addWeather(bean, 0, true)
                getAppViewModel().locationInfo().code = bean.regioncode
            } else {
                WeatherResources.updateWeather(bean, position)
            }
            loadError.value = null
            getAppViewModel().currentWeather.value = CurrentWeatherBean().apply { weather = bean }
            // The widgets and the notification show the first city.
            if (located || position == 0) WidgetUpdater.instance.update(AppContextHolder.context)
            loadForty(bean)
        }

        override fun onError(code: Int, msg: String) {
            loadError.value = code
            getAppViewModel().errorCodeLiveData.value = code
        }
    }

    private fun loadForty(bean: WeatherBean) {
        callNativeApi({ networkConfig.getMorePrediction(bean.regioncode, bean.regionname) },
            object : EmptyResultCallback<FortyWeatherBean>() {
                override fun onSuccess(result: FortyWeatherBean?) {
                    getAppViewModel().fortyWeatherData.value = result
                }
            })
    }
}
