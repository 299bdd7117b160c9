package com.privovan.tianqi.weather.activity

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.ext.setVisible
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.model.WeatherMapModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The rain map (/main/WeatherMapActivity): the radar pictures of the last two hours played over
 * the map, the rain of the coming two hours at the place (summary and chart) and its weather.
 */
open class WeatherMapActivity : MapFramesActivity() {

    val model: WeatherMapModel by viewModel()

    override fun pageTitle(): String = getString(R.string.weather_map_title)

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        rainPanel.setVisible(true)
        model.mapWeather.observeValue(this, Observer { json ->
            val times = frameTimesOf(json)
            setFrames(times)
            if (times.isEmpty()) return@Observer
            // The pictures load one after another into imageCache while the frames play.
            model.loadImageAt(this, 0)
            play()
        })
        model.rainWeather.observeValue(this, Observer { rain ->
            rainDesc.text = rain.desc
            rainChart.chart.setData(rain.rss)
        })
        model.cityWeather.observeValue(this, Observer { showCityWeather(it) })
    }

    override fun loadAt(lat: String, lng: String, name: String) {
        model.fetchMapWeather(lat, lng, RADAR_LEVEL)
        model.fetchRainWeather(lat, lng, name)
        model.fetchCityWeather(lat, lng)
    }

    override fun frameBitmap(index: Int): Bitmap? = model.imageCache[index]

    override fun onDestroy() {
        model.releaseForActivity(this)
        super.onDestroy()
    }

    private companion object {
        /** The radar pictures' scale: the server's default. */
        const val RADAR_LEVEL = "2"
    }
}
