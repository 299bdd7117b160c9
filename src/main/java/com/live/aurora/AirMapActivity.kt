/*
 * Exposes the inherited AirMapActivity under ARouter path "/main/AirMapActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/AirMapActivity")
class AirMapActivity: com.privovan.tianqi.weather.activity.AirMapActivity() {
}
