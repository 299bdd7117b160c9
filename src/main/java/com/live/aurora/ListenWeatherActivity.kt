package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registers the inherited listen-to-the-weather screen under this ARouter path.
 */
@Route(path = "/main/ListenWeatherActivity")
class ListenWeatherActivity : com.privovan.tianqi.weather.activity.ListenWeatherActivity() {
}
