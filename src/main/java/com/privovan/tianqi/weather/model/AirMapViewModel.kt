/*
 * Holds the air-map page state. loadCityWeather and loadAirQuality fetch data through
 * callNativeApi and publish the results to two LiveData fields. requestPermission then walks the
 * "images" array of the air result, loading each frame through Glide on the IO dispatcher into
 * bitmapCache and reporting it to play. It reads the frame count and URLs from airLiveData, so it
 * expects the air result to be present. cancelLoading and onCleared both clear the cache and
 * cancel the running job.
 */
package com.privovan.tianqi.weather.model

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.gson.JsonObject
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import com.privovan.tianqi.weather.net.bean.MapCityWeatherBean
import app.ui.callback.impl.EmptyResultCallback
import app.ui.util.ViewUtils
import app.util.getAppViewModel
import app.util.getNetworkConfig
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AirMapViewModel : BaseViewModel() {

    /**
     * Holds the latest frame-loading job so cancelLoading and onCleared can stop it.
     */
    private var loadJob: Deferred<Unit>? = null
    fun cancelLoading() {
        bitmapCache.clear()
        loadJob?.cancel()
    }

    var weatherLiveData = SafeMutableLiveData<MapCityWeatherBean>()
    var airLiveData = SafeMutableLiveData<JsonObject>()
    /**
     * Keys are frame indexes into the images array, and entries are written only on the main
     * thread.
     */
    var bitmapCache = HashMap<Int, Bitmap>()
    fun requestPermission(context: Activity, play: (index: Int, finish: Boolean) -> Unit) {
        ViewUtils.runWhenReady {
            // Frames are fetched on the IO dispatcher and handed to the cache on the main thread
            loadJob = viewModelScope.async(Dispatchers.IO) {
                val count =
                    (airLiveData.value ?: JsonObject()).getAsJsonArray("images").size()
                for (i in 0 until count) {
                    // After cancellation, each remaining index is skipped instead of loaded.
                    if (!isActive)
                        continue
                    try {
                        val bitmap: Bitmap? = loadBitmap(context, i)
                        withContext(Dispatchers.Main) {
                            // A null bitmap leaves that index out of the cache, and play is not
                            // called for it.
                            if (bitmap != null) {
                                bitmapCache[i] = bitmap
                                play(i, false)
                            }

                        }
                    } catch (e: Exception) {
                        // A failed frame is logged and the loop goes on to the next index.
                        e.printStackTrace()
                    }
                }
            }
            // Runs whether the job finished, failed or was cancelled, and posts play with the last
            // index and finish set. For example, 12 images give play(11, true).
            loadJob?.invokeOnCompletion {
                Handler(Looper.getMainLooper()).post {
                    play(
                        (airLiveData.value ?: JsonObject()).getAsJsonArray("images").size() - 1,
                        true
                    )
                }
            }
        }
    }

    fun loadCityWeather(lat: String, lng: String) {
        // The service takes longitude before latitude, the reverse of this method's parameter
        // order.
        callNativeApi(
            { getNetworkConfig().getCityMapData(lng, lat) },
            object : EmptyResultCallback<MapCityWeatherBean>() {
                override fun onSuccess(result: MapCityWeatherBean?) {
                    super.onSuccess(result)
                    weatherLiveData.value = result
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    // Only code 500 shows a toast, and any other error is left to the base
                    // callback.
                    if (code == 500)
                        ViewUtils.showToast("\u7f51\u7edc\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001")
                }
            })
    }

    /**
     * The URL is the first element of the index-th inner array. get() blocks until Glide delivers
     * the bitmap or throws, so callers run it on Dispatchers.IO.
     */
    suspend fun loadBitmap(context: Activity, index: Int): Bitmap? {
        return Glide.with(context).asBitmap()
            .load(
                (airLiveData.value ?: JsonObject())
                    .getAsJsonArray("images")
                    .get(index)
                    .asJsonArray
                    .get(0)
                    .asString
            )
            .submit(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
    }

    fun trackActivity(context: Activity) {
        // Reports the activity's local class name to the app view model as a closed page.
        getAppViewModel().onPageClosed(context.localClassName)
    }

    override fun onCleared() {
        super.onCleared()
        bitmapCache.clear()
        loadJob?.cancel()
    }

    fun loadAirQuality(lat: String, lng: String) {
        callNativeApi({ getNetworkConfig().getAirSmogMap(lng, lat) },
            object : EmptyResultCallback<JsonObject>() {
                override fun onSuccess(result: JsonObject?) {
                    super.onSuccess(result)
                    // A null result is published too, which replaces any earlier image list.
                    airLiveData.value = result
                }
            })
    }

}
