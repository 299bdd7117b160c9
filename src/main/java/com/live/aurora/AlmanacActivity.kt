/*
 * Exposes the inherited AlmanacActivity under ARouter path "/main/AlmanacActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/AlmanacActivity")
class AlmanacActivity: com.privovan.tianqi.calendar.activity.AlmanacActivity() {
}
