/*
 * Exposes the inherited AirActivity under ARouter path "/main/AirActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/AirActivity")
class AirActivity: com.privovan.tianqi.weather.activity.AirActivity() {
}
