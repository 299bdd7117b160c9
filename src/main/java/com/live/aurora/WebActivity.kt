/*
 * Exposes the inherited WebActivity under ARouter path "/main/WebActivity" unchanged.
 */
package com.live.aurora

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/main/WebActivity")
class WebActivity: app.weather.web.WebActivity() {
}
