/*
 * Exposes the inherited PushSettingActivity under ARouter path "/main/PushSettingActivity"
 * unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/PushSettingActivity")
class PushSettingActivity: com.privovan.tianqi.weather.activity.PushSettingActivity() {
}
