/*
 * Exposes the inherited CitySelectActivity under ARouter path "/main/CitySelectActivity"
 * unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/CitySelectActivity")
class CitySelectActivity: com.privovan.tianqi.weather.activity.CitySelectActivity() {
}
