package com.privovan.tianqi.weather.net.bean

/**
 * Holder for the weather shown right now; weather stays null until one has loaded.
 */
class CurrentWeatherBean {
    var weather: WeatherBean? = null
}
