/*
 * A no-argument function object that opens the weather map screen through its ARouter path, then
 * reports the map event key.
 */
package com.privovan.tianqi.weather.widget

import com.alibaba.android.arouter.launcher.ARouter
import app.config.ImageResourceKeys
import app.util.reportUmengEvent

object WeatherMapClickA : () -> Unit{
   override fun invoke() {
      ARouter.getInstance().build("/main/WeatherMapActivity").navigation();
      reportUmengEvent(ImageResourceKeys.Maps.mapKey())
   }
}
