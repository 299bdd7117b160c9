package com.privovan.tianqi.weather.net.bean

/**
 * No caller reads a field yet.
 */
class CityWeatherSearchBean
