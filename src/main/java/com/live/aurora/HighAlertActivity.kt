/*
 * Exposes the inherited HighAlertActivity under ARouter path "/main/HighAlertActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/HighAlertActivity")
class HighAlertActivity: com.privovan.tianqi.weather.activity.HighAlertActivity() {
}
