package com.privovan.tianqi.weather.activity

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Observer
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.model.AirMapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The air quality map (/main/AirMapActivity): the AQI pictures of the coming hours over the map,
 * played once all are loaded, and the weather at the place.
 */
open class AirMapActivity : MapFramesActivity() {

    val model: AirMapViewModel by viewModel()

    override fun pageTitle(): String = getString(R.string.air_map_title)

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        model.airLiveData.observeValue(this, Observer { json ->
            val times = frameTimesOf(json)
            setFrames(times)
            if (times.isEmpty()) return@Observer
            // Each loaded frame is shown while loading; once all are in, they play. The last
            // report may come from a background thread.
            model.requestPermission(this) { index, finish ->
                runOnUiThread {
                    if (isFinishing) return@runOnUiThread
                    if (finish) play() else if (!playing) showFrame(index)
                }
            }
        })
        model.weatherLiveData.observeValue(this, Observer { showCityWeather(it) })
    }

    override fun loadAt(lat: String, lng: String, name: String) {
        model.loadAirQuality(lat, lng)
        model.loadCityWeather(lat, lng)
    }

    override fun frameBitmap(index: Int): Bitmap? = model.bitmapCache[index]

    override fun onDestroy() {
        model.cancelLoading()
        model.trackActivity(this)
        super.onDestroy()
    }
}
