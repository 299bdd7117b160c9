/*
 * Exposes the inherited WeatherMapActivity under ARouter path "/main/WeatherMapActivity"
 * unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/WeatherMapActivity")
class WeatherMapActivity: com.privovan.tianqi.weather.activity.WeatherMapActivity() {
}
