/*
 * Exposes the inherited WeatherActivity under ARouter path "/main/WeatherActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/WeatherActivity")
class WeatherActivity: com.privovan.tianqi.weather.activity.WeatherActivity() {
}
