/*
 * Exposes the inherited WeatherWidgetActivity under ARouter path "/main/WeatherWidgetActivity"
 * unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/WeatherWidgetActivity")
class WeatherWidgetActivity: com.privovan.tianqi.weather.activity.WeatherWidgetActivity() {
}
