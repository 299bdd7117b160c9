/*
 * Exposes the inherited FifWeatherActivity under ARouter path "/main/FitWeatherActivity", adding
 * nothing.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route
import com.privovan.tianqi.weather.activity.FifWeatherActivity

@Route(path = "/main/FitWeatherActivity")
class FitWeatherActivity: FifWeatherActivity() {
}
