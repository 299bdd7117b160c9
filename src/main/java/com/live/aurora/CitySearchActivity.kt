/*
 * Exposes the inherited CitySearchActivity under ARouter path "/main/CitySearchActivity"
 * unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/CitySearchActivity")
class CitySearchActivity: com.privovan.tianqi.weather.activity.CitySearchActivity() {
}
