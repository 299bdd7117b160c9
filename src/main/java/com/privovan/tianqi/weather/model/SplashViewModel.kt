package com.privovan.tianqi.weather.model

import com.live.thirdlibrary.base.BaseViewModel
import com.xm.xmcommon.XMCommonManager
import com.xm.xmcommon.interfaces.IAttributionInfoCallback

/**
 * The launch screen's model: asks the attribution service which promotion brought this install.
 */
class SplashViewModel : BaseViewModel() {

    /**
     * Asks once for deviceId's attribution; callback hears the qid and its source name, or onFail.
     * It may answer on the calling thread.
     */
    fun requestAttributionInfo(deviceId: String?, callback: IAttributionInfoCallback) {
        XMCommonManager.getInstance().requestAttributionInfo(deviceId.orEmpty(), callback)
    }
}
