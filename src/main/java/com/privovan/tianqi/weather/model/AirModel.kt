package com.privovan.tianqi.weather.model

import app.date.util.WeatherResources
import app.ui.callback.impl.EmptyResultCallback
import app.util.appViewModel
import app.util.networkConfig
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.Air
import com.privovan.tianqi.weather.net.bean.AirBean
import com.privovan.tianqi.weather.net.bean.AirPositionBean
import com.privovan.tianqi.weather.net.bean.AirRankBean
import com.privovan.tianqi.weather.net.bean.WeatherBean

/**
 * The air page's data: the air quality of the shown city (airLiveData; null when it could not be
 * had), the monitoring stations, and the national rank (AppViewModel.airRankLive, with
 * rankVisibleLiveData telling whether the city is ranked).
 */
class AirModel : BaseViewModel() {

    private val airData = SafeMutableLiveData<AirBean?>()
    private val rankVisible = SafeMutableLiveData<Boolean>()
    private val loading = SafeMutableLiveData<Boolean>()
    private val stations = ArrayList<AirPositionBean.Postion>()
    private var lastAir: AirBean? = null

    fun airLiveData(): SafeMutableLiveData<AirBean?> = airData

    fun rankVisibleLiveData(): SafeMutableLiveData<Boolean> = rankVisible

    fun loadingLiveData(): SafeMutableLiveData<Boolean> = loading

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /** The stations the page lists; one list, refilled in place by the page. */
    fun stationList(): MutableList<AirPositionBean.Postion> = stations

    /**
     * Loads the air quality of the city and the rank. The located city (locationFlag) is asked by
     * its coordinates when they are known; any other city by its region code.
     */
    fun loadAirData(locationFlag: Boolean, regionCode: String, locationCode: String) {
        val callback = object : EmptyResultCallback<AirBean>() {
            override fun onSuccess(result: AirBean?) {
                setLoading(false)
                lastAir = result
                airData.value = result
            }

            override fun onError(code: Int, msg: String) {
                setLoading(false)
                lastAir = null
                airData.value = null
            }
        }
        val located = if (locationFlag) locatedWeather(locationCode) else null
        if (located != null) {
            callNativeApi(
                { networkConfig.getAirQualityExt(located.latitude, located.longitude, located.regionname) },
                callback
            )
        } else {
            callNativeApi({ networkConfig.getAirQuality(regionCode) }, callback)
        }
        loadRank(regionCode)
    }

    /** The stations of region (every city's when region is empty); an empty list when none could be had. */
    fun loadStations(region: String, onLoaded: (List<AirPositionBean.Postion>) -> Unit) {
        callNativeApi(
            { networkConfig.getAirQualityMap(region) },
            object : EmptyResultCallback<List<AirPositionBean.Postion>>() {
                override fun onSuccess(result: List<AirPositionBean.Postion>?) {
                    onLoaded(result.orEmpty())
                }

                override fun onError(code: Int, msg: String) {
                    onLoaded(emptyList())
                }
            })
    }

    /** The pollutant cells of the last air quality loaded, each with the level of its own value. */
    fun airItems(): List<Air> {
        val air = lastAir ?: return emptyList()
        return listOf(
            Pollutant.PM25 to air.pm25,
            Pollutant.PM10 to air.pm10,
            Pollutant.O3 to air.o3,
            Pollutant.SO2 to air.so2,
            Pollutant.NO2 to air.no2,
            Pollutant.CO to air.co
        ).filter { it.second.isNotBlank() }.map { (pollutant, value) ->
            Air().apply {
                content = pollutant.label
                num = value
                air_color = pollutant.level(value.toDoubleOrNull() ?: 0.0)
            }
        }
    }

    private fun loadRank(regionCode: String) {
        callNativeApi({ networkConfig.getAirQualityRank() }, object : EmptyResultCallback<AirRankBean>() {
            override fun onSuccess(result: AirRankBean?) {
                appViewModel.airRankLive.value = result
                rankVisible.value = regionCode.isNotEmpty() &&
                    result?.rankings.orEmpty().any { it.areaCodes.contains(regionCode) }
            }

            override fun onError(code: Int, msg: String) {
                rankVisible.value = false
            }
        })
    }

    /** The located city's weather with coordinates, from the shown city or the saved ones. */
    private fun locatedWeather(locationCode: String): WeatherBean? =
        (listOfNotNull(appViewModel.currentWeatherLive.value?.weather) + WeatherResources.getWeatherList())
            .firstOrNull {
                it.locationCode() == locationCode && it.latitude.isNotBlank() && it.longitude.isNotBlank()
            }

    /**
     * The pollutants of the grid with the limits (HJ 633, 24-hour means; O₃ one-hour) that end
     * each level from 优 to 重度; a value above the last one is 严重.
     */
    enum class Pollutant(val label: String, private val limits: DoubleArray) {
        PM25("PM2.5", doubleArrayOf(35.0, 75.0, 115.0, 150.0, 250.0)),
        PM10("PM10", doubleArrayOf(50.0, 150.0, 250.0, 350.0, 420.0)),
        O3("O₃", doubleArrayOf(160.0, 200.0, 300.0, 400.0, 800.0)),
        SO2("SO₂", doubleArrayOf(50.0, 150.0, 475.0, 800.0, 1600.0)),
        NO2("NO₂", doubleArrayOf(40.0, 80.0, 180.0, 280.0, 565.0)),
        CO("CO", doubleArrayOf(2.0, 4.0, 14.0, 24.0, 36.0));

        fun level(value: Double): String {
            val band = limits.indexOfFirst { value <= it }
            return LEVELS[if (band < 0) LEVELS.size - 1 else band]
        }
    }

    private companion object {
        val LEVELS = listOf("优", "良", "轻度", "中度", "重度", "严重")
    }
}
