package com.privovan.tianqi.weather.widget

import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.module.config.ImageResourceKeys
import com.app.common.module.report.reportUmengEvent

object WeatherMapClickA : () -> Unit{
   override fun invoke() {
      // Opens the map route, then reports the map click event.
      ARouter.getInstance().build("/main/WeatherMapActivity").navigation();
      reportUmengEvent(ImageResourceKeys.Maps.mapKey())
   }
}
