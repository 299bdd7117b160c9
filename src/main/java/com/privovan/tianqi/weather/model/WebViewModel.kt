package com.privovan.tianqi.weather.model

import com.live.thirdlibrary.base.BaseViewModel

/**
 * The web page's view model. The page's requests go through its JS bridge, so it holds no state
 * of its own.
 */
class WebViewModel : BaseViewModel()
