/*
 * Fetches rain details, rain-map JSON and city weather through callNativeApi and publishes each
 * result to its own LiveData. The map JSON's "images" array drives a chain of bitmap downloads
 * into imageCache, one index at a time on a background scope. fetchMapWeather must have set
 * mapWeather before loadImageAt finds any images; until then the image count reads as 0 and the
 * chain ends at once. onCleared cancels that scope and empties the cache.
 */
package com.privovan.tianqi.weather.model

import android.app.Activity
import android.graphics.Bitmap
import app.ui.callback.impl.EmptyResultCallback
import app.ui.ext.showToast
import app.ui.ext.postWhenReady
import app.util.getAppViewModel
import app.util.getNetworkConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.MapCityWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherRainBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WeatherMapModel : BaseViewModel() {
    private var imageTarget: FutureTarget<Bitmap>? = null
    var mapWeather: SafeMutableLiveData<JsonObject> = SafeMutableLiveData()
    var rainWeather: SafeMutableLiveData<WeatherRainBean> = SafeMutableLiveData()
    var cityWeather: SafeMutableLiveData<MapCityWeatherBean> = SafeMutableLiveData()
    /**
     * Keyed by position in the "images" array, so a failed download leaves a missing key rather
     * than shifting later images.
     */
    var imageCache: HashMap<Int, Bitmap> = HashMap<Int, Bitmap>()
    /**
     * SupervisorJob keeps one failing load from cancelling the others, and the Default dispatcher
     * keeps the blocking Glide get() off the main thread.
     */
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Loads the map images one after another, starting at index, into imageCache
    fun loadImageAt(context: Activity, index: Int) {
        postWhenReady {
            // Ends the chain once index reaches the image count; a null value or an absent
            // "images" array counts as 0. With 3 images, indices 0, 1 and 2 load and the call for
            // 3 does nothing.
            if (index < ((mapWeather.value ?: JsonObject::class.java.newInstance()).getAsJsonArray("images")?.size() ?: 0)) {
                loadScope.launch {
                    try {
                        // The URL is the first element of the inner array at index; memory and
                        // disk caching are off, so imageCache holds the only copy.
                        Glide.with(context).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load((mapWeather.value ?: JsonObject::class.java.newInstance()).getAsJsonArray("images")[index].asJsonArray[0].asString)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()?.apply {
                                imageCache[index] = this
                            }
                        loadImageAt(context, index + 1)
                    } catch (e: Exception) {
                        // The next index is requested even after a failure, so one bad image does
                        // not stop the rest.
                        loadImageAt(context, index + 1)
                    }
                    Glide.with(context).clear(imageTarget)
                }
            }
        }
    }

    fun fetchRainWeather(lat: String, lng: String, regionname: String) {
        callNativeApi({
            // Longitude is passed before latitude.
            getNetworkConfig().getFallRainInfos(lng, lat, regionname)
        }, object : EmptyResultCallback<WeatherRainBean>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
            }

            override fun onSuccess(result: WeatherRainBean?) {
                super.onSuccess(result)
                // A null result is replaced by an empty instance, so observers get a non-null
                // value here, unlike the other two fetches.
                rainWeather.value = result ?: WeatherRainBean::class.java.newInstance()
            }
        })
    }

    fun releaseForActivity(context: Activity) {
        // Removes app-level state keyed by this activity's localClassName.
        getAppViewModel().removeActivityState(context.localClassName)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further chained image loads after the ViewModel is cleared.
        loadScope.cancel()
        imageCache.clear()
    }

    fun fetchMapWeather(lat: String, lng: String, level: String) {
        callNativeApi({
            getNetworkConfig().getFallRainMaps(lng, lat, level)
        }, object : EmptyResultCallback<JsonObject>() {
            override fun onSuccess(result: JsonObject?) {
                super.onSuccess(result)
                mapWeather.value = result
            }
        })
    }

    fun fetchCityWeather(lat: String, lng: String) {
        callNativeApi({
            getNetworkConfig().getCityMapData(lng, lat)
        }, object : EmptyResultCallback<MapCityWeatherBean>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // Only error code 500 shows a toast asking the user to check the network.
                if (code == 500) {
                    showToast("网络断开，请检查网络状态")
                }
            }

            override fun onSuccess(result: MapCityWeatherBean?) {
                super.onSuccess(result)
                cityWeather.value = result
            }
        })
    }
}
